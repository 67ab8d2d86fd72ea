/*
 * Makes the bottom sheet dismissable for accessibility services. It adds a dismiss action to the
 * sheet's node and, when that action is performed, closes the sheet through the activity. Every
 * other action goes to the default handling.
 */
package com.tordania.pdfview.share.ui.activity;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;

class SheetAccessibilityDelegate extends AccessibilityDelegateCompat {

    private final BaseBottomSheetActivity activity;

    SheetAccessibilityDelegate(final BaseBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final View host,
        final AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
        info.setDismissable(true);
    }

    @Override public boolean performAccessibilityAction(final View host, final int action,
        final Bundle args) {
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
            activity.closeSheet(false);
            // Returning true reports the dismiss action as handled, so the default handling is
            // skipped.
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
