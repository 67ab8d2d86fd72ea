/*
 * Shows a rating dialog with five star images plus close, cancel and submit controls, and routes
 * each tap to feedback email, the store page or a caller-supplied callback. onCreate inflates the
 * layout by resource name, then wires views, click handling and fonts in that order, because each
 * step needs the views found by the one before. funcShowRateApp is the entry point: it builds the
 * dialog, attaches a callback that records the back-press count through ConfigFlurry, and shows
 * it. The context is kept in a static field, so it is shared by every instance.
 */
package com.pelveno.editor.rateApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelveno.editor.init.ConfigFlurry;
import com.pelveno.editor.init.ToolsAll;
import com.tordania.pdfview.MainActivity;

public class RateAppDialog extends Dialog implements View.OnClickListener {
    /**
     * Static, so each new dialog overwrites it. Star taps one to three cast it to Activity, so the
     * dialog must be built with an Activity.
     */
    private static Context mContext;
    private ImageView imgCoverApp;
    private ImageView imgOne;
    private ImageView imgTwo;
    private ImageView imgThree;
    private ImageView imgFour;
    private ImageView imgFive;
    private ImageView imgCloseDialog;
    private TextView tvRateUsDialog;
    private TextView tvContentDialog;
    private TextView tvCancelDialog;
    private TextView tvSubmitDialog;
    /**
     * Called by close, cancel and submit without a null check, so it must be set before the dialog
     * is shown.
     */
    private onClickItemDialog mOnClickItemDialog;


    public void setOnClickItemDialog(onClickItemDialog mOnClickItemDialog) {
        this.mOnClickItemDialog = mOnClickItemDialog;
    }

    public RateAppDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * requestWindowFeature has to run before setContentView, because Android rejects window
     * feature requests once content is set. The layout, view ids and colour are resolved by name
     * through ToolsAll at runtime, so a renamed resource fails here rather than at build time.
     * setCancelable(false) stops the back key and outside taps from closing the dialog, so only
     * the handled controls can dismiss it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_rate_app"));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        initTransparentBackground();
        initViews();
        initEvent();
        initFonts();
    }

    private void initTransparentBackground() {
        // Context.getDrawable(int) exists only from API 21; on older devices the window keeps its
        // default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));

        }
    }

    /**
     * Must run after setContentView. Before that findViewById returns null and initEvent would
     * throw on the first setOnClickListener.
     */
    private void initViews() {
        imgOne = (ImageView) findViewById(ToolsAll.findViewId(mContext, "img_one"));
        imgTwo = (ImageView) findViewById(ToolsAll.findViewId(mContext, "img_two"));
        imgThree = (ImageView) findViewById(ToolsAll.findViewId(mContext, "img_three"));
        imgFour = (ImageView) findViewById(ToolsAll.findViewId(mContext, "img_four"));
        imgFive = (ImageView) findViewById(ToolsAll.findViewId(mContext, "img_five"));
        imgCoverApp = (ImageView) findViewById(ToolsAll.findViewId(mContext, "img_cover_app"));
        imgCloseDialog = (ImageView) findViewById(ToolsAll.findViewId(mContext, "img_dismiss_dialog_rate_app"));
        tvCancelDialog = (TextView) findViewById(ToolsAll.findViewId(mContext, "tv_cancel_dialog"));
        tvSubmitDialog = (TextView) findViewById(ToolsAll.findViewId(mContext, "tv_submit_dialog"));
        tvRateUsDialog = (TextView) findViewById(ToolsAll.findViewId(mContext, "tv_rate_us_dialog"));
        tvContentDialog = (TextView) findViewById(ToolsAll.findViewId(mContext, "tv_content_dialog"));
    }

    private void initEvent() {
        imgOne.setOnClickListener(this);
        imgTwo.setOnClickListener(this);
        imgThree.setOnClickListener(this);
        imgFour.setOnClickListener(this);
        imgFive.setOnClickListener(this);
        imgCloseDialog.setOnClickListener(this);
        tvCancelDialog.setOnClickListener(this);
        tvSubmitDialog.setOnClickListener(this);

    }

    private void initFonts() {
        ToolsAll.setFontForTextView(mContext, tvRateUsDialog);
        ToolsAll.setFontForTextView(mContext, tvContentDialog);
        ToolsAll.setFontForTextView(mContext, tvCancelDialog);
        ToolsAll.setFontForTextView(mContext, tvSubmitDialog);
    }

    /**
     * Pressing Cancel finishes the calling activity and then stores mNumberBackApp. Pressing OK
     * stores the same count and opens the store. It passes the static mContext, which the
     * constructor just set to this activity. The dialog dismisses itself after either callback.
     */
    public static void funcShowRateApp(Activity activity, int mNumberBackApp) {
        RateAppDialog rateAppDialog = new RateAppDialog(activity);
        rateAppDialog.setOnClickItemDialog(new RateAppDialog.onClickItemDialog() {
            @Override
            public void onClickCancel() {
                activity.finish();
                ConfigFlurry.setNumberBackApp(activity, mNumberBackApp);

            }

            @Override
            public void onClickOK() {
                ConfigFlurry.setNumberBackApp(activity, mNumberBackApp);
                ToolsAll.gotoMarket(mContext);
            }
        });
        rateAppDialog.show();
    }

    /**
     * Dispatches by comparing the tapped view's id with each field's id. Stars one to three open
     * the feedback email, finish MainActivity if one is still alive, and dismiss. Stars four and
     * five open the store page and dismiss. For example, tapping img_three sends feedback and
     * closes MainActivity. Close and cancel both go to onClickCancel, submit goes to onClickOK,
     * and every branch dismisses afterwards.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == imgOne.getId()) {
            ToolsAll.showEmailFeedback((Activity) mContext);
            if (MainActivity.getMainActivity() != null) {
                MainActivity.getMainActivity().finish();
            }
            dismiss();
        } else if (view.getId() == imgTwo.getId()) {
            ToolsAll.showEmailFeedback((Activity) mContext);
            if (MainActivity.getMainActivity() != null) {
                MainActivity.getMainActivity().finish();
            }
            dismiss();

        } else if (view.getId() == imgThree.getId()) {
            ToolsAll.showEmailFeedback((Activity) mContext);
            if (MainActivity.getMainActivity() != null) {
                MainActivity.getMainActivity().finish();
            }
            dismiss();
        } else if (view.getId() == imgFour.getId()) {
            ToolsAll.gotoMarket(mContext);
            dismiss();
        } else if (view.getId() == imgFive.getId()) {
            ToolsAll.gotoMarket(mContext);
            dismiss();
        } else if (view.getId() == imgCloseDialog.getId()) {
            mOnClickItemDialog.onClickCancel();
            dismiss();
        } else if (view.getId() == tvCancelDialog.getId()) {
            mOnClickItemDialog.onClickCancel();
            dismiss();
        } else if (view.getId() == tvSubmitDialog.getId()) {
            mOnClickItemDialog.onClickOK();
            dismiss();
        }
    }


    public interface onClickItemDialog {
        void onClickOK();

        void onClickCancel();
    }
}
