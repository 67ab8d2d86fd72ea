/*
 * Non-cancellable country notice with a cancel button and an OK button that reports the choice
 * through onFuncCheckCountry. onCreate inflates "dialog_check_country", sizes the window to the
 * display width, then finds and wires the two buttons. setOnFuncCheckCountry must be called before
 * a button is tapped, since onClick calls the listener directly.
 */
package com.pelveno.editor.check.country;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelveno.editor.init.ToolsAll;

public class LocalCheckDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private Activity activity;
    private TextView tvCancelCountryVersion;
    private TextView tvOkeCountryVersion;

    private onFuncCheckCountry mOnFuncCheckCountry;
    public void setOnFuncCheckCountry(onFuncCheckCountry mFuncCheckCountry) {
        this.mOnFuncCheckCountry = mFuncCheckCountry;
    }

    /**
     * This constructor leaves activity unset, but setWindowMgr reads it during onCreate, so
     * showing the dialog relies on the two-argument form.
     */
    public LocalCheckDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public LocalCheckDialog(Context mContext, Activity mActivity) {
        super(mContext);
        this.mContext = mContext;
        this.activity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_check_country"));
        setWindowMgr();
        initViews();
        initEvent();
    }

    private void setWindowMgr() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wlp = this.getWindow().getAttributes();
        // Only the width changes; the height stays as the layout and the window attributes give
        // it.
        wlp.width = display.getWidth();
        this.getWindow().setAttributes(wlp);
        // With back presses and outside touches disabled, the two buttons are the only way out of
        // the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initViews() {
        tvCancelCountryVersion = findViewById(ToolsAll.findViewId(mContext, "tv_cancel_dialog_country"));
        tvOkeCountryVersion = findViewById(ToolsAll.findViewId(mContext, "tv_ok_dialog_country"));
    }

    private void initEvent() {
        tvCancelCountryVersion.setOnClickListener(this);
        tvOkeCountryVersion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses first and then reports, so the dialog is gone before the owner
        // finishes. OK reports without dismissing and leaves closing to the owner's callback.
        if (v.getId() == tvCancelCountryVersion.getId()) {
            this.dismiss();
            mOnFuncCheckCountry.onFinishCountryLocal();
        }else if(v.getId() == tvOkeCountryVersion.getId()) {
            mOnFuncCheckCountry.onCheckCountryLocal();
        }
    }

    public interface onFuncCheckCountry {
        void onCheckCountryLocal();
        void onFinishCountryLocal();
    }
}
