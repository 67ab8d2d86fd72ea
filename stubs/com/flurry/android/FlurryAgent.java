/*
 * Stand-in for Flurry Analytics' agent (com.flurry.android:analytics, not served). Building the
 * agent records the API key for FlurryConfig; no session data leaves the device.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    static String apiKey;

    private FlurryAgent() {
    }

    public static final class Builder {
        public void build(Context context, String key) {
            apiKey = key;
        }
    }
}
