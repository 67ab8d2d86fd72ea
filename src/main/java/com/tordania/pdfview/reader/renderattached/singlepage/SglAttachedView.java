package com.tordania.pdfview.reader.renderattached.singlepage;

import android.content.Context;
import android.util.AttributeSet;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.layout.EmptyPageViewListener;
import com.tordania.pdfview.reader.reader.mgr.singlepage.SinglePageReadMgr;
import com.tordania.pdfview.reader.renderattached.AttachedViewBase;

public class SglAttachedView extends AttachedViewBase {
    private SinglePageReadMgr readMgr;
    private EmptyPageViewListener pageListener;

    public SglAttachedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readMgr = (SinglePageReadMgr) OverlayManager.getInstance().getOverlay().getRenderView().getReadMgr();
    }

    @Override
    protected void initContent() {
        addGestureView();

        if(this.readMgr != null) {
            this.pageListener = new SglPageChangeListener(this);
            this.readMgr.getPageListeners().addListener(this.pageListener);
        }
    }

    @Override
    public void dispose() {
        if(this.readMgr != null) {
            this.readMgr.getPageListeners().removeListener(this.pageListener);
        }
        super.dispose();
    }
}
