/*
 * Blue background style bound through BlueShareBinding; unlike the other styles it returns no QR
 * view and, after the base setup, registers a BlueLayoutListener for the container's global
 * layout.
 */
package com.tordania.pdfview.reader.shell.share.children;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.BlueShareBinding;

public final class TSBlueFragment extends TSBaseFragment<BlueShareBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.pdf_text_share_blue_layout;
    }

    @Override
    public ScrollView getScrollView() {
        return getBinding().contentScrollView;
    }

    @Override
    public TextView getContentTextView() {
        return getBinding().nameText;
    }

    @Override
    public View getQrView() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View contentLayout = getBinding().layoutContainer;
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BlueLayoutListener(this, contentLayout));
    }

    @Override
    protected void applyBottomInset(final int inset) {
        View targetView;

        // userName is empty when no account email is set; with a non-empty name the inset goes to
        // hintText's top padding, otherwise to topLayout's bottom padding.
        boolean showUserName = !TextUtils.isEmpty(viewModel.userName.get());

        if (showUserName) {
            targetView = getBinding().hintText;
        } else {
            targetView = getBinding().topLayout;
        }

        // Padding is added to the current values, so repeated calls add up rather than replace.
        targetView.setPadding(targetView.getPaddingLeft(), targetView.getPaddingTop() + (showUserName ? inset : 0),
                targetView.getPaddingRight(), targetView.getPaddingBottom() + (showUserName ? 0 : inset));
    }
}
