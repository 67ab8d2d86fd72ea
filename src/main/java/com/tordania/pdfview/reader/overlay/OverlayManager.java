/*
 * Process-wide holder of the reader's overlay: getOverlay lazily builds a MainOverlay once a
 * reader is set, and onDetach disposes and drops the overlays so a later getOverlay builds a fresh
 * one.
 */
package com.tordania.pdfview.reader.overlay;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.lifecycle.BaseController;

import editors.ads.crypto.Logger;

public class OverlayManager extends BaseController {

    static final String tag = null;

    public static OverlayManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final OverlayManager INSTANCE = new OverlayManager();
    }

    //主界面
    private ReaderOverlay primaryOverlay = null;
    private ReaderOverlay secondaryOverlay = null;

    @Override
    protected void onDetach() {

        if (primaryOverlay != null) {
            primaryOverlay.dispose();
            primaryOverlay = null;
        }

        if (secondaryOverlay != null) {
            secondaryOverlay.dispose();
            secondaryOverlay = null;
        }

    }

    /** The render view of the overlay, or null before one exists. */
    public PDFRenderView_Logic getCurrent() {
        // Through getOverlay this also creates the overlay on first use; it yields null only while
        // no reader is set.
        ReaderOverlay overlay = getOverlay();
        return overlay == null ? null : overlay.getRenderLogic();
    }

    public ReaderOverlay getOverlay() {
        PDFReader reader = this.reader;
        if (reader == null) {
            Logger.error(tag, "Please Call init method first !", new Exception());
            return null;
        }
        if (primaryOverlay == null) {
            // The new overlay is not inflated here; its views stay null until initialize runs.
            primaryOverlay = new MainOverlay(reader);
        }
        return primaryOverlay;
    }

}
