/*
 * Stand-in for Firebase Remote Config's entry class (com.google.firebase:firebase-config, not
 * served). The code only names the type (share.util.ConfigFetchListener); no member is called.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
