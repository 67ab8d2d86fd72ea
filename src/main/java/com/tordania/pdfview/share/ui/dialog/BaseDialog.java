/*
 * Base for dialogs built from a data-bound layout: onCreate and refresh() both inflate the layout
 * named by getLayoutId(), bind it into binding, make it the content view, then call the subclass's
 * setupViews(), which can rely on binding being set.
 */
package com.tordania.pdfview.share.ui.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseDialog<T extends ViewDataBinding> extends AppCompatDialog {

    public T binding;

    public BaseDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void setupViews();

    private void inflateContent() {
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        binding = DataBindingUtil.bind(contentView);
        this.setContentView(contentView);
    }

    /**
     * Each call builds a new view tree and binding, so setupViews() must reapply all view state.
     */
    public void refresh() {
        inflateContent();
        setupViews();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent();

        setupViews();
    }
}
