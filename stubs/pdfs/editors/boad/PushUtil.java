/*
 * Stand-in for the private SDK's push helper (pdfs.editors.boad.PushUtil, not a public library).
 * startSpecial registers a special notification with the SDK's push server, which is not part of
 * this build: the request is logged and nothing is delivered.
 */
package pdfs.editors.boad;

import android.content.Context;
import android.util.Log;

public final class PushUtil {
    private PushUtil() {
    }

    public static void startSpecial(Context context, int id, String title, String content, int icon, int delay,
                                    String titleColor, String contentColor, String action, String activityClass) {
        Log.d("PushUtil", "special push " + id + " -> " + activityClass);
    }
}
