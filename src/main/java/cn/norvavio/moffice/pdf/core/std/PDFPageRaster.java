package cn.norvavio.moffice.pdf.core.std;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Renders the visible area in bands of 256 pixel rows and tells the intent's RenderState of each
 * band as it lands, so a page that does not wait shows up piece by piece; a cancel stops between
 * bands. Pooled in PoolRegistry.rasterPool.
 */
public class PDFPageRaster extends PDFPageRender {
    private static final int BAND_HEIGHT = 256;

    @Override
    public void run() {
        Bitmap bitmap = renderIntent.getBitmap();
        RectF pageRect = getPageRect(renderIntent.getMatrix());
        RectF area = getRenderArea(bitmap, pageRect);
        RenderState state = renderIntent.getRenderState();
        // An area with no width skips every band, and the listener is not told.
        boolean drawn = area.left < area.right;
        for (float top = area.top; drawn && top < area.bottom; top += BAND_HEIGHT) {
            // For example, rows 0 to 600 give bands 0 to 256, 256 to 512 and 512 to 600.
            RectF band = new RectF(area.left, top, area.right, Math.min(area.bottom, top + BAND_HEIGHT));
            drawn = renderArea(bitmap, pageRect, band);
            if (drawn && state != null) {
                state.onRegionRendered(band.left, band.top, band.right, band.bottom);
            }
        }
        if (drawn) {
            listener.onRender();
        }
        // This runs even after a failed or cancelled band.
        finishRendering();
    }
}
