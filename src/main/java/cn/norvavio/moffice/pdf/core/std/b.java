package cn.norvavio.moffice.pdf.core.std;

/**
 * RenderState under the name its callers implement.
 */
public interface b extends RenderState {
    void a(float left, float top, float right, float bottom);

    void a(boolean done);

    default void onRegionRendered(float left, float top, float right, float bottom) {
        a(left, top, right, bottom);
    }

    default void onRenderFinished(boolean done) {
        a(done);
    }
}
