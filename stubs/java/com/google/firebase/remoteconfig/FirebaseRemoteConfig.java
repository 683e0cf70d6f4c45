// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not served), with only
// the members the app calls (getInstance, getString). No values are ever fetched, so every key answers
// Remote Config's static default for a string: "".
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }
}
