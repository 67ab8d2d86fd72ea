/*
 * Yellow background style bound through YellowShareBinding; titleText is both the watched content
 * text and the view that takes the bottom inset, while rootLayout serves as the QR view.
 */
package com.tordania.pdfview.reader.shell.share.children;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.YellowShareBinding;

public final class TSYellowFragment extends TSBaseFragment<YellowShareBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.pdf_text_share_yellow_layout;
    }

    @Override
    public ScrollView getScrollView() {
        return getBinding().scrollView;
    }

    @Override
    public View getQrView() {
        return getBinding().rootLayout;
    }

    @Override
    public TextView getContentTextView() {
        return getBinding().titleText;
    }

    @Override
    protected void applyBottomInset(final int inset) {
        TextView descriptionText = getBinding().titleText;
        // Only the bottom padding grows, added to its current value: bottom 8 with inset 24 gives
        // 32, and a second call would give 56.
        descriptionText.setPadding(descriptionText.getPaddingLeft(),
                descriptionText.getPaddingTop(),
                descriptionText.getPaddingRight(),
                descriptionText.getPaddingBottom() + inset);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
