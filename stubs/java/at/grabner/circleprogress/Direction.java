// Stand-in for Direction of com.github.jakob-grabner:Circle-Progress-View (not served).
package at.grabner.circleprogress;

public enum Direction {
    CW, CCW
}
