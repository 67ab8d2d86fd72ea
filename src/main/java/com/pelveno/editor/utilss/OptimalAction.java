/*
 * Static helpers that find a view by its resource name and attach a click handler that opens a
 * screen, starts the label filter for a result, shows the more-apps list or loads an ad. Each
 * helper must be called after the layout holding that name is inflated, since the view found is
 * used without a null check. Most of them search the root view passed in; actionButtonAds and
 * actionButtonAdsMyStudio search the activity's own content.
 */
package com.pelveno.editor.utilss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelveno.editor.config.ToolsUtils;
import com.pelveno.editor.init.AdsUtil;
import com.pelveno.editor.init.ToolsAll;
import com.pelveno.editor.moreapp.RemotesMoreApp;
import com.tordania.pdfview.document.fileBrowse.phoneDocument.PhoneDocumentActivity;
import com.tordania.pdfview.document.fileBrowse.recentlyDocument.RecentlyDocumentActivity;
import com.tordania.pdfview.document.label.FavoriteAndLabelsActivity;
import com.tordania.pdfview.document.label.labelFilter.LabelFilterActivity;

import java.util.ArrayList;

public class OptimalAction {

    public static void actionShowRecentlyAct(View view, Activity activity){
        LinearLayout lnRecent = view.findViewById(ToolsUtils.findViewId(activity, "ln_recently_receiver"));
        lnRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, RecentlyDocumentActivity.class));
            }
        });
    }

    public static void actionShowFilterDialog(View view, Activity activity){
        LinearLayout cardfilterLabels = view.findViewById(ToolsUtils.findViewId(activity, "ln_filter_recent"));
        cardfilterLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is sent, so the filter screen opens with no labels preselected.
                ArrayList<String> selectlabels = new ArrayList<>();
                Intent intent = new Intent(activity, LabelFilterActivity.class);
                intent.putStringArrayListExtra("select_labels", selectlabels);
                // Request 1: the page's onActivityResult reads the chosen labels back.
                activity.startActivityForResult(intent, 1);
            }
        });
    }
    public static void actionShowPhoneAct(View view, Activity activity){
        TextView imgDirectory = (TextView) view.findViewById(ToolsUtils.findViewId(activity, "tv_mobile_directory_fragment"));
        imgDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PhoneDocumentActivity.class));
            }
        });
    }
    public static void actionFavoriteAct(View view, Activity activity){
        TextView imgFavorite = (TextView) view.findViewById(ToolsUtils.findViewId(activity, "tv_favorite_fragment"));
        imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, FavoriteAndLabelsActivity.class));
            }
        });
    }
    /**
     * id_moreapps is a resource name, not a numeric id; it is resolved against the activity like
     * the fixed names in the other helpers.
     */
    public static void actionMoreApp(View view, Activity activity, String id_moreapps){
        view.findViewById(ToolsUtils.findViewId(activity, id_moreapps)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RemotesMoreApp.showMoreApp(activity);
            }
        });
    }


    public static void actionButtonAdsExport(View view, Activity activity){
        ImageView ads_export = view.findViewById(ToolsAll.findViewId(activity, "btn_ads_export"));
        // The image's drawable must be an AnimationDrawable or the cast throws ClassCastException;
        // setOneShot(false) makes the animation repeat instead of stopping after one pass.
        Drawable drawable = ads_export.getDrawable();
        ((AnimationDrawable) drawable).start();
        ((AnimationDrawable)drawable).setOneShot(false);

        ads_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placement name given to AdsUtil here is the view's own name, while the other
                // two ad buttons use names prefixed with las_.
                AdsUtil.loadAndRunads(activity, "btn_ads_export");
            }
        });
    }

    public static void actionButtonAds(Activity activity){
        // Looked up in the activity rather than in a passed view, so the activity's content must
        // already contain btn_ads.
        ImageView ads = activity.findViewById(ToolsAll.findViewId(activity, "btn_ads"));

        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toast appears on every tap, before the ad load is requested.
                Toast.makeText(activity, "Show Ads!", Toast.LENGTH_SHORT).show();
                AdsUtil.loadAndRunads(activity, "las_btn_ads");
            }
        });
    }
    public static void actionButtonAdsMyStudio(Activity activity){
        ImageView ads_my_studio = activity.findViewById(ToolsAll.findViewId(activity, "btn_ads_my_studio"));
        // Same AnimationDrawable requirement and looping setup as actionButtonAdsExport.
        Drawable drawable = ads_my_studio.getDrawable();
        ((AnimationDrawable) drawable).start();
        ((AnimationDrawable)drawable).setOneShot(false);

        ads_my_studio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsUtil.loadAndRunads(activity, "las_btn_ads_my_studio");
            }
        });
    }

}
