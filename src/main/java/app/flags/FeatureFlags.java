/*
 * Static entry points: getInstance returns the one shared FeatureFlagsHolder, and isEnabled
 * answers false for any context.
 */
package app.flags;

import android.app.Application;
import android.content.Context;

public final class FeatureFlags {

    public static FeatureFlagsHolder getInstance(Application application) {
        return FeatureFlagsHolder.INSTANCE;
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
