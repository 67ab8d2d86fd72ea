/*
 * Holds the parameters of one page render request: target bitmap, matrix, visible area, an
 * optional render state and several flags. Instances are built through static factories that set
 * the flags by request type. reset returns every field to its default. The cancelled flag is
 * volatile, so a cancel made on one thread is seen by the thread doing the render.
 */
package cn.norvavio.moffice.pdf.core.std;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public class RenderIntent {

    private Bitmap bitmap;
    private Matrix matrix;
    private RenderState renderState;
    private RectF visibleArea;
    private boolean nightMode;
    private boolean wait;
    private boolean showNote;
    private boolean thumbnail;
    private volatile boolean cancelled;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public RenderState getRenderState() {
        return renderState;
    }

    public RectF getVisibleArea() {
        return visibleArea;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    //是否是缩略图
    public boolean isThumbnail() {
        return thumbnail;
    }

    public boolean isWait() {
        return wait;
    }

    /** Set once the render of this intent is called off; the render stops at its next step. */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Only ever sets the flag to true. Only reset clears it again.
     */
    void cancel() {
        cancelled = true;
    }

    @Override
    public String toString() {
        final String str = "PDFRenderIntent";
        // The bitmap, matrix and cancelled flag are left out of the text.
        return str + " visArea = " + visibleArea
                + " , nightMode = " + nightMode + " , wait = " + wait
                + " , mShowNote = " + showNote + " , renderState = " + renderState
                + " , mThumbnail = " + thumbnail;
    }

    /**
     * The type only decides the thumbnail flag, which is true for 3 alone. The wait flag comes
     * from the factories: true for types 1 and 3, false for type 2, the only one that carries a
     * render state.
     */
    static RenderIntent create(int type, Bitmap bitmap, Matrix matrix, RectF visibleArea, boolean wait, RenderState renderState, boolean nightMode, boolean showNote) {
        RenderIntent renderIntent = new RenderIntent();
        renderIntent.bitmap = bitmap;
        renderIntent.matrix = matrix;
        renderIntent.renderState = renderState;
        renderIntent.visibleArea = visibleArea;
        renderIntent.nightMode = nightMode;
        renderIntent.wait = wait;
        renderIntent.showNote = showNote;
        renderIntent.thumbnail = (type == 3);
        return renderIntent;
    }

    public static RenderIntent createRender(Bitmap bitmap, Matrix matrix, RectF visibleArea, boolean nightMode, boolean showNote) {
        return create(1, bitmap, matrix, visibleArea, true, null, nightMode, showNote);
    }

    /**
     * Does not wait and never shows notes. Progress is carried in the given render state.
     */
    public static RenderIntent createWithState(Bitmap bitmap, Matrix matrix, RectF visibleArea, RenderState renderState, boolean nightMode) {
        return create(2, bitmap, matrix, visibleArea, false, renderState, nightMode, false);
    }

    public static RenderIntent createThumbnail(Bitmap bitmap, Matrix matrix, RectF visibleArea, boolean nightMode) {
        return create(3, bitmap, matrix, visibleArea, true, null, nightMode, false);
    }

    /**
     * Clears every field, including cancelled, so the same instance can describe a later request.
     */
    public void reset() {
        this.bitmap = null;
        this.matrix = null;
        this.renderState = null;
        this.visibleArea = null;
        this.nightMode = false;
        this.wait = false;
        this.thumbnail = false;
        this.showNote = false;
        this.cancelled = false;
    }

    public void release() {
    }
}
