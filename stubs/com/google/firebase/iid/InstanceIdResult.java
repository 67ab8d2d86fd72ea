/*
 * Stand-in for Firebase Instance ID's result type (com.google.firebase:firebase-iid, not served).
 * The app only names the type (MyApplication.handleToken); FCM is not part of this build.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
