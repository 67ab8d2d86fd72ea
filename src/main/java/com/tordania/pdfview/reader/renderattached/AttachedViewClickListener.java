/*
 * Click handler, reached through SafeClickListener's onViewClick hook, that toggles the gesture
 * state of the attached view it was built with.
 */
package com.tordania.pdfview.reader.renderattached;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class AttachedViewClickListener extends SafeClickListener {
    final AttachedViewBase attachedView;

    AttachedViewClickListener(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    protected void onViewClick(View view) {
        this.attachedView.toggleGesture();
    }
}
