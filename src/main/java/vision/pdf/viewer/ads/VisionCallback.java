/*
 * Callback passed through init to the engine manager, with success and failure hooks.
 */
package vision.pdf.viewer.ads;

/**
 * VisionCallback 初始化回调
 */
public interface VisionCallback {
    void onSuccess();

    void onFailure();
}
