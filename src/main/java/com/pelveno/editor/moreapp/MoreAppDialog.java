/*
 * Dialog that shows one promoted app from ConfigFlurry.listMoreAppObject with its title,
 * description, rating, download count, cover and icon. Its button passes the app's package to
 * ToolsAll.launchToMarketAppPro and then closes the dialog. onCreate loads the layout by resource
 * name and then runs window setup, view lookup, fonts, the close button and the data binding in
 * that order, since every later step uses views that initViews found. Any exception during
 * binding, such as an empty list, is printed and leaves the views as the layout defines them.
 */
package com.pelveno.editor.moreapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelveno.editor.init.ConfigFlurry;
import com.pelveno.editor.init.ToolsAll;
import com.squareup.picasso.Picasso;

public class MoreAppDialog extends Dialog {
    private ImageView btnCloseAds;
    private Activity mContext;
    private ImageView icon_ads;
    private ImageView imv_cover;
    /**
     * Always 0, so the dialog always shows the first list entry, the one RemotesMoreApp checks.
     */
    private int index = 0;
    private TextView tvTitleApp;
    private TextView tvShortDesApp;
    private TextView tvNumberRating;
    private TextView tvTotalDownload;
    private Button btn_ad_call_to_action;

    public MoreAppDialog(Activity context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity mContext = this.mContext;
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ToolsAll.getIdLayout(this.mContext, "dialog_more_apps"));
        initWindow();
        initViews();
        initFonts();
        initEvents();
        initMoreApp();
    }

    public void initWindow() {
        // Width fills the screen and height wraps the content; the transparent background lets the
        // layout's own shape show around it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initEvents() {
        btnCloseAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initFonts() {
        ToolsAll.setFontForTextView(mContext, tvTitleApp);
        ToolsAll.setFontForTextView(mContext, tvShortDesApp);
        ToolsAll.setFontForButton(mContext, btn_ad_call_to_action);
    }


    private void initViews() {
        tvTitleApp = (TextView) findViewById(ToolsAll.findViewId(mContext, "txt_title_app"));
        tvShortDesApp = (TextView) findViewById(ToolsAll.findViewId(mContext, "txt_shortdes_app"));
        btn_ad_call_to_action = (Button) findViewById(ToolsAll.findViewId(mContext, "btn_ad_call_to_action"));
        icon_ads = (ImageView) findViewById(ToolsAll.findViewId(mContext, "icon_ads"));
        imv_cover = (ImageView) findViewById(ToolsAll.findViewId(mContext, "imv_cover"));
        btnCloseAds = (ImageView) findViewById(ToolsAll.findViewId(mContext, "btn_close_ads"));
        tvNumberRating = findViewById(ToolsAll.findViewId(mContext, "tv_number_rating"));
        tvTotalDownload = findViewById(ToolsAll.findViewId(mContext, "tv_install_app"));
    }

    /**
     * If the list is empty, get(index) throws IndexOutOfBoundsException, which is caught here, so
     * neither the texts nor the install button listener are set. Picasso loads both images
     * asynchronously after the dialog is already showing.
     */
    private void initMoreApp() {
        try {


            Log.e(ConfigFlurry.TAG, ConfigFlurry.listMoreAppObject.get(index).getName() + " index: " + index);
            tvTitleApp.setText(ConfigFlurry.listMoreAppObject.get(index).getName());
            tvShortDesApp.setText(ConfigFlurry.listMoreAppObject.get(index).getDes());

            tvNumberRating.setText(ConfigFlurry.listMoreAppObject.get(index).getmNumberRate());
            tvTotalDownload.setText(ConfigFlurry.listMoreAppObject.get(index).getmTotalDownload());

            btn_ad_call_to_action.setText("Install Now");
            imv_cover.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(ConfigFlurry.listMoreAppObject.get(index).getLinkBanner()).into(imv_cover);
            Picasso.with(mContext).load(ConfigFlurry.listMoreAppObject.get(index).getLinkIcon()).into(icon_ads);
            btn_ad_call_to_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again at click time, so its contents then decide which
                    // package is opened.
                    ToolsAll.launchToMarketAppPro(mContext, ConfigFlurry.listMoreAppObject.get(index).getPkm());
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
