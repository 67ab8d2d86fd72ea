/*
 * Eager singleton whose private constructor leaves INSTANCE as the only FeatureFlagsHolder.
 */
package app.flags;

public final class FeatureFlagsHolder {
    private FeatureFlagsHolder() {
    }

    public static final FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();
}
