/*
 * Stand-in for Flurry Config's listener (com.flurry.android:analytics, not served). See FlurryConfig.
 */
package com.flurry.android;

public interface FlurryConfigListener {
    void onFetchSuccess();

    void onFetchNoChange();

    void onFetchError(boolean isRetrying);

    void onActivateComplete(boolean isCache);
}
