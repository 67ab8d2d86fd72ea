package com.tordania.pdfview.reader.shell.annotation.core;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.layout.EmptyPageViewListener;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;

/**
 * Forwards the single-page layout's scroll, zoom and page events to an AnnotationTool; the
 * counterpart of LongPressGesture for the PageLogic layout.
 */
public class FingerInkTool extends EmptyPageViewListener implements AnnotationTool.Registrable {
    private AnnotationTool listener = null;

    /**
     * listener must not be null: every event is forwarded to it without a check.
     */
    public FingerInkTool(AnnotationTool listener) {
        this.listener = listener;
    }

    @Override
    public void onScroll(float deltaX, float deltaY) {
        listener.onPoint(deltaX, deltaY);
    }

    @Override
    public void onZoom(float mapScale, float scale, float x, float y) {
        listener.onRect(mapScale, scale, x, y);
    }

    @Override
    public void onPageHide(PageLayoutInfo cache) {
        // A page leaving view resets the tool.
        listener.reset();
    }

    /**
     * Call only while the base logic is a PageLogic. unregister looks the logic up again, so it
     * must run before the reader leaves the single-page mode or the listener stays on the old
     * logic.
     */
    @Override
    public void register() {
        getPageLogic().addListener(this);
    }

    @Override
    public void unregister() {
        getPageLogic().removeListener(this);
    }

    private PageLogic getPageLogic() {
        // Registered only in the single-page mode, whose base logic is a PageLogic.
        return (PageLogic) OverlayManager.getInstance().getOverlay().getReaderView().getBaseLogic();
    }
}
