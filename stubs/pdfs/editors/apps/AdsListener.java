/*
 * Stand-in for the private ad SDK's ad callback (pdfs.editors.apps.AdsListener, not a public
 * library). See AdCenter.
 */
package pdfs.editors.apps;

public interface AdsListener {
    void onDismissed(String paramName);

    void onError(String paramName, String message);

    void onLoaded(String paramName);

    void onStartLoad(String paramName);

    void onAdOpened(String names);
}
