package cn.norvavio.moffice.pdf.core.std;

/**
 * Progress of a render that does not wait: each drawn region in bitmap pixels, then the end.
 */
public interface RenderState {
    /**
     * Called for each region in turn; onRenderFinished comes after the last one.
     */
    void onRegionRendered(float left, float top, float right, float bottom);

    /**
     * done is false when the render was cancelled before it drew everything.
     */
    void onRenderFinished(boolean done);
}
