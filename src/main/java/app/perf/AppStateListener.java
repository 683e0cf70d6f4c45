/*
 * Forwards each call of its one method to PerfCore.onAppStateChanged.
 */
package app.perf;

final public class AppStateListener implements com.google.firebase.perf.application.a_2.a_3 {

    @Override
    public void a() {
        PerfCore.onAppStateChanged();
    }

}
