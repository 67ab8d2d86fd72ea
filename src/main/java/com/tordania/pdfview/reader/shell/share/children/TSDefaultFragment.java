/*
 * Default background style bound through DefaultShareBinding, giving the base class its scroll
 * view, QR layout and content text; onViewCreated only runs the base setup.
 */
package com.tordania.pdfview.reader.shell.share.children;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.DefaultShareBinding;

public final class TSDefaultFragment extends TSBaseFragment<DefaultShareBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.pdf_text_share_default_layout;
    }

    @Override
    public ScrollView getScrollView() {
        return getBinding().scrollView;
    }

    @Override
    public View getQrView() {
        return getBinding().qrLayout;
    }

    @Override
    public TextView getContentTextView() {
        return getBinding().contentText;
    }

    @Override
    protected void applyBottomInset(final int inset) {
        View contentView = getBinding().headerLayout;
        // The inset is added to the header's existing top padding, so a top padding of 16 with
        // inset 24 becomes 40, and a second call would add 24 again.
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + inset,
                contentView.getPaddingRight(), contentView.getPaddingBottom());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
