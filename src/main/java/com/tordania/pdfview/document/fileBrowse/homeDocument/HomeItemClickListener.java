/*
 * Sends a tap on a home-screen folder row to the matching screen, picking the target by comparing
 * the row's name with localized title strings. The first if-chain covers local sources (phone
 * storage, favorites, external storage) and the second covers cloud sources (WPS cloud, Dropbox,
 * Google Drive, OneDrive). Every tap runs through both chains. Most branches log a numbered click
 * with EventTracker and then open an activity, either directly or by an ARouter path. The
 * adapter's labelsEnabled flag switches the local browsers into choose mode. Cloud branches stop
 * before logging when NetworkUtils reports no network.
 */
package com.tordania.pdfview.document.fileBrowse.homeDocument;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalDocumentActivity;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalPermissionActivity;
import com.tordania.pdfview.document.fileBrowse.phoneDocument.PhoneDocumentActivity;
import com.tordania.pdfview.document.label.FavoriteAndLabelsActivity;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.external.ExternalFileUtil;
import com.tordania.pdfview.share.util.LoginNavigator;
import com.tordania.pdfview.share.util.NetworkUtils;

class HomeItemClickListener extends SafeClickListener {

    /**
     * Supplies the labelsEnabled flag and the host activity used for storage-permission and
     * network checks.
     */
    final HomeAdapter adapter;
    /**
     * The tapped row; only its name is read, to choose the destination.
     */
    final DirectoryEntry item;

    HomeItemClickListener(HomeAdapter adapter, DirectoryEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    protected void onViewClick(View v) {
        //手机文件
        if (TextUtils.equals(item.name, v.getResources().getString(R.string.home_mobile_directory_title))) {
            EventTracker.getInstance().onAllDocClick(2);
            // Choose mode opens the phone browser with the all_document_choose_mode extra set to
            // true, as startChooseMode in PhoneDocumentActivity shows.
            if (adapter.labelsEnabled) {
                PhoneDocumentActivity.startChooseMode(v.getContext());
            } else {
                PhoneDocumentActivity.start(v.getContext());
            }
        //收藏
        } else if (TextUtils.equals(item.name, v.getResources().getString(R.string.favorite_label_document_title_text))) {
            FavoriteAndLabelsActivity.open(v.getContext());
            EventTracker.getInstance().onAllDocClick(3);
        //外部存储
        } else if (TextUtils.equals(item.name, v.getResources().getString(R.string.home_sdcard))) {
            // On Lollipop or later with no persisted external-storage URI, the user is sent to
            // grant access first and no click is logged. Below Lollipop the browser opens even
            // without a persisted URI.
            if (ExternalFileUtil.findPersistedUri(adapter.activity.getApplicationContext()) == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ExternalPermissionActivity.start(adapter.activity.getApplicationContext());
            } else {
                EventTracker.getInstance().onAllDocClick(10);
                if (adapter.labelsEnabled) {
                    ExternalDocumentActivity.startChooseMode(v.getContext());
                } else {
                    ExternalDocumentActivity.start(v.getContext());
                }
            }
        }

        // This chain is separate from the one above, so it is evaluated after a local branch too.
        // It acts only when the name equals one of the cloud titles.
        if (TextUtils.equals(item.name, v.getResources().getString(R.string.public_wps_cloud_title))) {
            //WPSCloud
            if(!NetworkUtils.isNetworkAvailable(adapter.activity, true)){
                return;
            }
            EventTracker.getInstance().onAllDocClick(4);
            // A non-empty WPS session id counts as signed in. Otherwise a login event is logged
            // and login starts with request code 10003, which needs the view's context to be an
            // Activity for the cast.
            if (!TextUtils.isEmpty(UserSession.getInstance().getWpsSid())) {
                ARouter.getInstance().build("/document/cloud/CloudDocumentCommonActivity").navigation(v.getContext());
            } else {
                EventLogger.logEventWithResource("Center", "login",
                        R.string.als_wps_pdf_user_login_login_path_all_doc_folder_wps_cloud);
                LoginNavigator.startLogin((Activity)v.getContext(), 10003);
            }
        } else if (TextUtils.equals(item.name, v.getResources().getString(R.string.public_documents_drop_box_title))) {
            //DropBox
            if (!NetworkUtils.isNetworkAvailable(adapter.activity, true)) {
                return;
            }
            EventTracker.getInstance().onAllDocClick(7);
            ARouter.getInstance().build("/document/cloud/DropBoxDocumentActivity").navigation(v.getContext());
        } else if (TextUtils.equals(item.name, v.getResources().getString(R.string.public_documents_google_drive_title))) {
            //Google 驱动
            if (!NetworkUtils.isNetworkAvailable(adapter.activity, true)) {
                return;
            }
            EventTracker.getInstance().onAllDocClick(5);
            ARouter.getInstance().build("/document/cloud/GoogleDriveDocumentActivity").navigation(v.getContext());
        } else if (TextUtils.equals(item.name, v.getResources().getString(R.string.public_documents_one_drive_title))) {
            //one drive
            if (!NetworkUtils.isNetworkAvailable(adapter.activity, true)) {
                return;
            }
            EventTracker.getInstance().onAllDocClick(6);
            ARouter.getInstance().build("/document/cloud/OneDriveDocumentActivity").navigation(v.getContext());
        }
    }
}
