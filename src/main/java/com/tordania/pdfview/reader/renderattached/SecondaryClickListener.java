/*
 * Click handler, reached through SafeClickListener's onViewClick, that logs analytics event 55
 * through EventTracker and then opens the attached view's page choose dialog.
 */
package com.tordania.pdfview.reader.renderattached;

import android.view.View;

import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.helper.SafeClickListener;

class SecondaryClickListener extends SafeClickListener {
    final AttachedViewBase attachedView;

    SecondaryClickListener(AttachedViewBase attachedViewBase) {
        this.attachedView = attachedViewBase;
    }

    @Override
    protected void onViewClick(View view) {
        EventTracker.getInstance().logEvent(55);
        this.attachedView.showPageChooseDialog();
    }
}
