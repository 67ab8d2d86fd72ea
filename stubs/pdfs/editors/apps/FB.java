/*
 * Stand-in for the private SDK's analytics bridge (pdfs.editors.apps.FB, Firebase and Flurry event
 * logging; not a public library). Neither service is part of this build: events go to the log.
 */
package pdfs.editors.apps;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public final class FB {
    private FB() {
    }

    public static void logEvent(Activity activity, Bundle params, String event) {
        Log.d("FB", event + " " + params);
    }

    public static void logEventFlurry(Activity activity, String event, Map<String, String> params) {
        Log.d("Flurry", event + " " + params);
    }
}
