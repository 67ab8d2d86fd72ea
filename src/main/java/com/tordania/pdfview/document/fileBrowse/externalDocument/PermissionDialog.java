/*
 * Shows a modal two-button dialog whose title, body and button labels come from resource ids set
 * before show(). show() inflates a fresh layout, applies the texts and turns off outside-touch
 * cancel. Because back presses are also ignored, the dialog closes only through a click on one of
 * its views, which reports to the listener and then dismisses.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.FiveTextBinding;

/**
 * 文件权限访问弹窗
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null, in which case clicks only dismiss the dialog.
     */
    private DialogButtonListener listener;
    private int titleResId;
    private int contentResId;
    private int confirmResId;
    private int cancelResId;
    private Context context;
    private FiveTextBinding binding;

    public PermissionDialog(Context context) {
        this(context, com.tordania.pdfview.share.R.style.PDFCommonDialogStyle);
    }

    public PermissionDialog(Context context, int dialogTheme) {
        super(context, dialogTheme);
        this.context = context;
    }

    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setContentResId(int contentResId) {
        this.contentResId = contentResId;
    }

    public void setCancelResId(int cancelResId) {
        this.cancelResId = cancelResId;
    }

    @Override
    public void onClick(View v) {
        // tv_left reports onCancel and tv_right reports onConfirm; any other clicked view, or a
        // missing listener, just dismisses.
        if(listener != null) {
            int id = v.getId();
            if(id == R.id.tv_left) {
                listener.onCancel(v);
            } else if(id == R.id.tv_right) {
                listener.onConfirm(v);
            }
        }

        this.dismiss();
    }

    @Override
    public void show() {
        // A new binding is inflated on every show(), so the resource ids must be set before
        // calling it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_external_check_permission, null, false);
        this.setContentView(binding.getRoot());
        this.bindViews();
        this.disableOutsideTouch();
        super.show();
    }

    private void bindViews() {
        binding.rightView.setOnClickListener(this);
        binding.leftView.setOnClickListener(this);
        binding.linkView.setOnClickListener(this);
        // Each resource id goes to the view listed here; a text whose id is 0 is not applied and
        // its view is not made visible. The cancel text labels the right button, which confirms.
        bindText(binding.titleView, titleResId);
        bindText(binding.contentView, contentResId);
        bindText(binding.leftView, confirmResId);
        bindText(binding.rightView, cancelResId);
    }

    private void disableOutsideTouch(){
        this.setCanceledOnTouchOutside(false);
    }

    private void bindText(TextView view,int resId) {
        if (resId != 0){
            view.setVisibility(View.VISIBLE);
            view.setText(resId);
        }
    }

    /**
     * The empty body swallows the back key, so the dialog cannot be closed without clicking one of
     * its views.
     */
    @Override
    public void onBackPressed(){}

    /**
     * Each callback runs before the dialog dismisses itself.
     */
    public interface DialogButtonListener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
