/*
 * Exit-confirmation dialog with a cancel button and an OK button. funcShowBackApp builds the
 * dialog for an activity, installs a listener and shows it. On first show, onCreate inflates
 * "dialog_back_app", stretches the window to full width and wires both buttons to onClick, which
 * calls the listener and then dismisses. OK stores the given count through ConfigFlurry and
 * finishes the activity; cancel only dismisses.
 */
package com.pelveno.editor.backapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveno.editor.config.Utils;
import com.pelveno.editor.init.ConfigFlurry;
import com.pelveno.editor.init.ToolsAll;
import com.pelveno.editor.removeads.IAPController;

public class BackAppDialog extends Dialog implements View.OnClickListener{
    /**
     * Static, so it holds the context of the most recently built dialog; onCreate and the resource
     * lookups read it instead of an instance field.
     */
    private static Context mContext;

    private TextView tvCancelDialog;
    private TextView tvOKDialog;

    private BackAppDialog.onClickDialog mOnClickDialog;

    private void setOnClickDialog(BackAppDialog.onClickDialog mOnClickDialog) {
        this.mOnClickDialog = mOnClickDialog;
    }

    /**
     * Private, so instances come only from funcShowBackApp, which also sets the listener that
     * onClick calls.
     */
    private BackAppDialog(Context mContext) {
        super(mContext);
        BackAppDialog.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_back_app"));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Context.getDrawable exists from API 21 onward, so older devices keep the default window
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));
        }
        initViews();
        initEvent();
    }

    private void initViews() {
        tvCancelDialog = findViewById(ToolsAll.findViewId(mContext, "tv_cancel_dialog"));
        tvOKDialog = findViewById(ToolsAll.findViewId(mContext, "tv_ok_dialog"));
    }

    private void initNativeAdMob() {
        LinearLayout linearLayout = findViewById(ToolsAll.findViewId(mContext, "ln_native_ad_back_app_dialog"));
        // The container is hidden when getIAP returns true, yet the native ad setup below runs in
        // both cases.
        if (IAPController.getIAP((Activity) mContext)) {
            linearLayout.setVisibility(View.GONE);
        }
        Utils.initNativeBannerAdMobDialog((Activity) mContext, "ln_native_ad_back_app_dialog", "Native@admob", linearLayout);
    }

    private void initEvent() {
        tvCancelDialog.setOnClickListener(this);
        tvOKDialog.setOnClickListener(this);
    }

    public static void funcShowBackApp(Activity activity, final int numberBackApp) {
        BackAppDialog backAppDialog = new BackAppDialog(activity);
        // The listener must be in place before show, because onClick calls it directly.
        backAppDialog.setOnClickDialog(new onClickDialog() {
            @Override
            public void onClickOk() {
                ConfigFlurry.setNumberBackApp(activity, numberBackApp);
                activity.finish();
            }

            @Override
            public void onClickCancel() {

            }
        });
        backAppDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by id. The listener runs before dismiss, so on OK the activity's
        // finish is requested while the dialog is still showing.
        if (v.getId() == tvCancelDialog.getId()) {
            mOnClickDialog.onClickCancel();
            this.dismiss();
        } else if(v.getId() == tvOKDialog.getId()) {
            mOnClickDialog.onClickOk();
            this.dismiss();
        }
    }

    public interface onClickDialog {
        void onClickOk();
        void onClickCancel();
    }
}
