/*
 * One-shot layout listener that scrolls a horizontal bouncy scroll view to the right end of its
 * content once the given linear layout has been laid out.
 */
package com.tordania.pdfview.document.fileBrowse.phoneDocument;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;

class ScrollToEndOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhoneDocumentActivity activity;
    final LinearLayout layout;
    final BouncyHorizontalScrollView scrollView;
    ScrollToEndOnLayoutListener(PhoneDocumentActivity activity, LinearLayout linearLayout, BouncyHorizontalScrollView bouncyHorizontalScrollView) {
        this.activity = activity;
        this.layout = linearLayout;
        this.scrollView = bouncyHorizontalScrollView;
    }
    @Override
    public void onGlobalLayout() {
        // Unregisters first so later layout passes do not keep forcing the scroll to the end.
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.scrollView.scrollTo(this.layout.getWidth(), 0);
    }
}
