/*
 * Process-wide holder, created lazily through a nested holder class, that builds one attached view
 * for the current reading mode and screen type. attach places the view in the overlay's attached
 * container and links it to the render view. detach unlinks it from the render view, empties the
 * container and then disposes the view. onDetach only disposes the view.
 */
package com.tordania.pdfview.reader.renderattached;

import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.renderattached.page.PagePadAttachedView;
import com.tordania.pdfview.reader.renderattached.page.PagePhoneAttachedView;
import com.tordania.pdfview.reader.renderattached.reflow.ReflowPadAttachedView;
import com.tordania.pdfview.reader.renderattached.reflow.ReflowPhoneAttachedView;
import com.tordania.pdfview.reader.renderattached.singlepage.SglAttachedView;
import com.tordania.pdfview.share.DensityUtils;

public class AttachedViewManager extends BaseController {
    /**
     * Typed as GestureReceiver, so getAttachedView checks the subtype before casting. It is null
     * while nothing is attached or when the mode had no matching view.
     */
    private GestureReceiver attachedView = null;

    private static class InstanceHolder {
        private static final AttachedViewManager instance = new AttachedViewManager();

    }

    private AttachedViewBase createAttachedView(int currentMode) {
        AttachedViewBase attachedView = null;
        boolean isPad = DensityUtils.isTablet();
        // Modes 1 and 2 pick a tablet or a phone variant, and mode 4 has one layout. Any other
        // mode returns null, so attach adds nothing.
        switch (currentMode) {
            case 1:
                if (isPad) {
                    return new PagePadAttachedView(reader, null);
                }
                return new PagePhoneAttachedView(reader, null);
            case 2:
                if (isPad) {
                    return new ReflowPadAttachedView(reader, null);
                }
                return new ReflowPhoneAttachedView(reader, null);
            case 4:
                return new SglAttachedView(reader, null);
            default:
                return attachedView;
        }
    }

    public static AttachedViewManager getInstance() {
        return InstanceHolder.instance;
    }

    public void attach() {
        AttachedViewBase view = createAttachedView(DeviceCapabilities.getInstance().getMode());
        this.attachedView = view;
        if (view != null) {
            // Width and height -1 mean MATCH_PARENT, so the view fills the attached container.
            OverlayManager.getInstance().getOverlay().getAttachedContainer().addView(view, -1, -1);
            OverlayManager.getInstance().getOverlay().getRenderView().setAttachedView(view);
        }
    }

    public AttachedViewBase getAttachedView() {
        if (this.attachedView == null || !(this.attachedView instanceof AttachedViewBase)) {
            return null;
        }
        return (AttachedViewBase) this.attachedView;
    }

    public void detach() {
        if (this.attachedView != null) {
            // Order: the render view is unlinked first, then every child of the container is
            // removed, not just this view, and only then is the view disposed.
            OverlayManager.getInstance().getOverlay().getRenderView().setAttachedView(null);
            OverlayManager.getInstance().getOverlay().getAttachedContainer().removeAllViews();
            this.attachedView.dispose();
            this.attachedView = null;
        }
    }

    @Override
    protected void onDetach() {
        if (this.attachedView != null) {
            this.attachedView.dispose();
            this.attachedView = null;
        }
    }
}
