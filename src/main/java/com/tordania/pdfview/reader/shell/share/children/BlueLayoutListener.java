package com.tordania.pdfview.reader.shell.share.children;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot: after the first layout of the blue card, pads it up to the minimum card height.
 */
class BlueLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TSBlueFragment fragment;
    final View contentLayout;

    BlueLayoutListener(TSBlueFragment fragment, View contentLayout) {
        this.fragment = fragment;
        this.contentLayout = contentLayout;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so it runs once, even when it returns early or the padding triggers
        // another layout.
        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!fragment.isAdded()) {
            return;
        }
        // Example: a minimum of 600 px and a height of 450 px pad the card by 150 px. A taller
        // card is left as it is.
        int missing = fragment.getContentMinHeight() - contentLayout.getHeight();
        if (missing > 0) {
            fragment.applyBottomInset(missing);
        }
    }
}
