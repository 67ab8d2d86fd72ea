/*
 * Base for dialog fragments whose content is a data-binding layout. onCreateView inflates the
 * layout given by getLayoutId() and hands the binding to onBindingReady() before returning its
 * root. onCreateDialog runs the prepareDialog() hook, applies a no-title style and builds a
 * BackPressDialog, which asks isBlockingBack() before letting the back key close it.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument.backup;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.share.R;

public abstract class BaseDialog<T extends ViewDataBinding> extends DialogFragment {
    private T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        onBindingReady(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * if you want to intercept back key, return true;
     */
    public boolean isBlockingBack() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        prepareDialog();
        // The style is set before getTheme() is read on the next line, so the new dialog gets
        // PDFCommonDialogStyle.
        setStyle(STYLE_NO_TITLE, R.style.PDFCommonDialogStyle);
        return new BackPressDialog(this, getActivity(), getTheme());
    }

    public abstract int getLayoutId();

    public void prepareDialog() {
    }

    public abstract void onBindingReady(T binding);

    @Override
    public void dismiss() {
        // Without a fragment manager the call is ignored and nothing is dismissed.
        if (getFragmentManager() != null) {
            // Dismissing while allowing state loss runs first, so a call after state was saved
            // does not go through a normal commit; super.dismiss() then finds the fragment already
            // dismissed.
            dismissAllowingStateLoss();
            super.dismiss();
        }
    }
}
