// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics, with only the members the app calls
// (getInstance, log, recordException). The served class needs the default FirebaseApp, which never starts here
// (the project ships no google-services configuration), so getInstance() would throw inside the app's catch
// blocks. firebase-crashlytics is therefore left out of android-deps; reports are only written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("Crashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}
