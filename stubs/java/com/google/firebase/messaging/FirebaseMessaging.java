// Stand-in for com.google.firebase.messaging.FirebaseMessaging, with only the members the app calls (getInstance,
// getToken). The served firebase-messaging needs the default FirebaseApp, which never starts here (the project
// ships no google-services configuration), so it is not used; the token request fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("Default FirebaseApp is not initialized"));
    }
}
