/*
 * Sets up Firebase Performance startup inside the constructor. It passes the app context to two
 * library objects and registers an AppStateListener. Only when startup info is non-null does it
 * prepare an app start trace and run its runnable on the given executor. Gauge collection on the
 * SessionManager starts last, whether or not that trace step ran.
 */
package app.perf;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import core.AppHandle;
import core.StartupInfo;

import java.util.concurrent.Executor;

public class PerfInitializer {

    public PerfInitializer(AppHandle app, StartupInfo analytics, Executor executor) {

        Context context = app.getContext();
        com.google.firebase.perf.config.a_2.g().O(context);
        com.google.firebase.perf.application.a_2 aStateMonitor = com.google.firebase.perf.application.a_2.b();
        aStateMonitor.i(context);
        aStateMonitor.j(new AppStateListener());

        // trigger AppStartTrace
        if (analytics != null) {
            final AppStartTrace trace = AppStartTrace.k();
            trace.t(context);
            executor.execute(new AppStartTrace.c_2(trace));
        }

        // start gauge collection
        SessionManager.getInstance().initializeGaugeCollection();
    }

}
