/*
 * Shows an update prompt built from the first entry of ConfigFlurry.mListUpdateVersion, which
 * supplies the title, the URL opened on confirm and the fields that decide whether it appears at
 * all. showDialogUpdate decides whether to build and show it, and sets isCheckForceDismiss before
 * show() so that onCreate can turn it into the cancelable flag. The confirm button opens the
 * update URL and closes the dialog only if that launch succeeds. The cancel button, the back key
 * and dismissDialogUpdate close it only when dismissal is allowed.
 */
package com.pelveno.editor.updateapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelveno.editor.config.Utils;
import com.pelveno.editor.init.ConfigFlurry;
import com.pelveno.editor.init.ToolsAll;
import com.pelveno.editor.removeads.IAPController;
import com.tordania.pdfview.MainActivity;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {
    private TextView tvNameApp, tvContentVersion, tvCancelUpdateVersion, tvOkeUpdateVersion;
    private Context mContext;
    private String mUrlAppUpdate;
    private String mContent;
    private onEventClick mOnEventClick;
    /**
     * True means the user may dismiss the dialog; it has to be set before show(), because onCreate
     * reads it once into setCancelable.
     */
    private boolean isCheckForceDismiss = false;

    public void setOnEventClick(onEventClick mOnEventClick) {
        this.mOnEventClick = mOnEventClick;
    }

    public boolean isCheckForceDismiss() {
        return isCheckForceDismiss;
    }

    public void setCheckForceDismiss(boolean checkForceDismiss) {
        isCheckForceDismiss = checkForceDismiss;
    }

    /**
     * Read in onCreate to get the display width; only the four-argument constructor sets it.
     */
    private Activity mainActivity;

    public UpdateVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public UpdateVersionDialog(Context context, String content, String url, Activity activity) {
        super(context);
        mContext = context;
        mContent = content;
        mUrlAppUpdate = url;
        mainActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_update_version"));
        // Stretches the dialog to the full display width, e.g. a display 1080 pixels wide gives
        // lp.width 1080.
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(isCheckForceDismiss());
        tvNameApp = findViewById(ToolsAll.findViewId(mContext, "tv_name_app"));
        tvContentVersion = findViewById(ToolsAll.findViewId(mContext, "tv_content_update_version_dialog"));
        tvCancelUpdateVersion = findViewById(ToolsAll.findViewId(mContext, "btn_cancel_update_version_dialog"));
        tvOkeUpdateVersion = findViewById(ToolsAll.findViewId(mContext, "btn_oke_update_version_dialog"));
        // The title comes from the first list entry rather than a constructor argument, so the
        // list must be non-empty when the dialog is created.
        tvNameApp.setText(ConfigFlurry.mListUpdateVersion.get(0).getTitle());
        tvContentVersion.setText(mContent);
        initEvent();
    }

    private void initEvent() {
        tvOkeUpdateVersion.setOnClickListener(this);
        tvCancelUpdateVersion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When dismissal is not allowed the cancel button does nothing, and the dialog stays open
        // because it is also not cancelable.
        if (v.getId() == tvCancelUpdateVersion.getId()) {
            if (isCheckForceDismiss()) {
                dismiss();
            }
        } else if (v.getId() == tvOkeUpdateVersion.getId()) {
            // Uses the first entry's URL directly; mUrlAppUpdate holds the same value when the
            // dialog comes from showDialogUpdate.
            showUpdateApp(mContext, ConfigFlurry.mListUpdateVersion.get(0).getUrl());
        }
    }

    public static void showDialogUpdate(Activity activity) {
        // The first entry needs a version code above this fixed 1 (2 passes, 1 does not) and a
        // status equal to 1, or nothing is shown.
        int verCode = 1;
        if (ConfigFlurry.mListUpdateVersion.size() != 0) {
            if(ConfigFlurry.mListUpdateVersion.get(0).getVersionCode() > verCode) {
                if(ConfigFlurry.mListUpdateVersion.get(0).getStatus() == 1) {
                    UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(activity,
                            ConfigFlurry.mListUpdateVersion.get(0).getDes(),
                            ConfigFlurry.mListUpdateVersion.get(0).getUrl(), activity);
                    // isForce is inverted into the dismiss flag: a forced entry gets false, so
                    // neither cancel, back nor a touch outside closes the dialog.
                    if(ConfigFlurry.mListUpdateVersion.get(0).isForce()){
                        updateVersionDialog.setCheckForceDismiss(false);
                    }else {
                        updateVersionDialog.setCheckForceDismiss(true);
                    }
                    updateVersionDialog.show();
                }
            }
        }
    }
    public void dismissDialogUpdate(){
        if(isCheckForceDismiss()) {
            dismiss();
        }
        // Runs whether or not the dialog was actually dismissed.
        showNativeBanner();
    }
    public void showUpdateApp(Context mContext, String mUrlAppUpdate) {
        Uri uri = Uri.parse(mUrlAppUpdate);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(goToMarket);
            // Dismisses only after the view intent has started; if the launch throws, the dialog
            // stays up.
            dismiss();
        } catch (ActivityNotFoundException e) {
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(mUrlAppUpdate)));
            } catch (Exception e1) {
                Toast.makeText(mContext, "Unable to find market app", Toast.LENGTH_SHORT).show();
                e1.printStackTrace();
            }
        }
    }

    public interface onEventClick {
        void onClickUpdate();

        void onClickDismiss();
    }

    public void showNativeBanner() {
        if (MainActivity.getMainActivity() != null) {
            // The ad container is looked up inside this dialog's layout; when the purchase check
            // returns true it is hidden, yet the banner setup below still runs with it.
            LinearLayout ln = findViewById(ToolsAll.findViewId(MainActivity.getMainActivity(), "ln_native_ad_back_app_dialog"));
            boolean isPurchase = IAPController.getIAP(MainActivity.getMainActivity());
            if (isPurchase) {
                ln.setVisibility(View.GONE);
            }
            Utils.initNativeBannerAdMobDialog(MainActivity.getMainActivity(), "ln_native_ad_back_app_dialog", "Native@admob", ln);
        }
    }
}
