/*
 * Attached view for single-page mode that hides itself when pages load or are recycled.
 * initContent adds the gesture view and registers a listener on the render view's page logic.
 * dispose removes that listener before the base class disposes.
 */
package com.tordania.pdfview.reader.renderattached.singlepage;

import android.content.Context;
import android.util.AttributeSet;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.layout.EmptyPageViewListener;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.renderattached.AttachedViewBase;

public class SglAttachedView extends AttachedViewBase {
    private PageLogic readMgr;
    private EmptyPageViewListener pageListener;

    public SglAttachedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Expects the render view's base logic to be a PageLogic; the cast throws for any other
        // type.
        this.readMgr = (PageLogic) OverlayManager.getInstance().getOverlay().getRenderView().getBaseLogic();
    }

    @Override
    protected void initContent() {
        addGestureView();

        // With no page logic, no listener is created, and dispose then skips removal.
        if(this.readMgr != null) {
            this.pageListener = new SglPageChangeListener(this);
            this.readMgr.addListener(this.pageListener);
        }
    }

    @Override
    public void dispose() {
        if(this.readMgr != null) {
            this.readMgr.removeListener(this.pageListener);
        }
        super.dispose();
    }
}
