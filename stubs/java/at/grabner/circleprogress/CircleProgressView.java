// Stand-in for CircleProgressView of com.github.jakob-grabner:Circle-Progress-View (not served):
// a plain View that keeps the progress value and range it is given and draws nothing.
package at.grabner.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private float value;
    private float maxValue = 100;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setDirection(Direction direction) {
    }

    public void setBarWidth(int barWidth) {
    }

    public void setRimWidth(int rimWidth) {
    }

    public void setFillCircleColor(int color) {
    }

    public void setBarColor(int... colors) {
    }

    public void setRimColor(int color) {
    }

    public void setInnerContourSize(float size) {
    }

    public void setOuterContourSize(float size) {
    }
}
