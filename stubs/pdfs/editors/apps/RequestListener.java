/*
 * Stand-in for the private ad SDK's init callback (pdfs.editors.apps.RequestListener, not a public
 * library). See AdCenter.
 */
package pdfs.editors.apps;

public interface RequestListener {
    void onUpdate(boolean update);

    void onFinish(int status, String names);

    void onScreenCreated(Object screen);

    void onScreenStart(Object screen);
}
