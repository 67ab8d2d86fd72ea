/*
 * Black background style: it inflates the black layout bound through ShareBinding and gives the
 * base class its scroll view, content layout and description text. Its applyBottomInset ignores
 * the inset, as the base does, and onViewCreated adds nothing to the base setup.
 */
package com.tordania.pdfview.reader.shell.share.children;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.ShareBinding;

public final class TSBlackFragment extends TSBaseFragment<ShareBinding> {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_text_share_black_layout;
    }

    @Override
    public ScrollView getScrollView() {
        return getBinding().scrollView;
    }

    @Override
    public View getQrView() {
        return getBinding().contentLayout;
    }

    @Override
    public TextView getContentTextView() {
        return getBinding().descriptionText;
    }

    @Override
    protected void applyBottomInset(final int inset) {
    }
}
