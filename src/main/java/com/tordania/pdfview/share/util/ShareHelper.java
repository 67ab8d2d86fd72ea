package com.tordania.pdfview.share.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.recommend.RecommendDialog;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;

import java.util.LinkedList;
import java.util.List;

public class ShareHelper {
    /**
     * Builds an ACTION_SEND aimed at the picked app's component. The uri goes in as a stream
     * extra. Null subject or text become empty extras.
     */
    static Intent createShareChooser(Uri uri, String subject, String text, AppInfo info) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setComponent(new ComponentName(info.getPackageName(), info.getClassName()));
        shareIntent.putExtra(Intent.EXTRA_TEXT, text == null ?  "" : text);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject != null ? subject : "");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Matches the MATCH_DEFAULT_ONLY query in findSendToActivities, which lists only
        // activities that accept CATEGORY_DEFAULT.
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        return Intent.createChooser(shareIntent, null);
    }

    /**
     * Opens an Intent Chooser with Email clients.
     *
     * @param context activity context.
     * @param uri     The uri to the file on disk
     */
    public static void shareFile(Context context, Uri uri, String subject) {
        // Same as sharing with an empty body.
        shareFileWithText(context, uri, subject, "");
    }

    /**
     * Opens an Intent Chooser with Email clients.
     *
     * @param context      activity context.
     * @param uri          The uri to the file on disk
     * @param emailMessage Body text of the email that will be sent.
     */
    public static void shareFileWithText(Context context, Uri uri,
                                         String subject, String emailMessage) {
        List<AppInfo> mailAppList = findSendToActivities(context, uri);
        // If no app handles ACTION_SENDTO for the mail scheme, a message is shown instead of an empty
        // picker.
        if (mailAppList.isEmpty()) {
            showNoMailAppDialog(context);
        } else {
            RecommendDialog dialog = new RecommendDialog(context, mailAppList);
            dialog.setOnAppSelectedListener(
                    new ShareTargetClickListener(context, uri, subject, emailMessage, dialog));
            dialog.show();
        }
    }

    /**
     * @param context the context
     * @return the list of "sendto" activities
     */
    @SuppressWarnings("deprecation")
    private static List<AppInfo> findSendToActivities(Context context, Uri uri) {
        // Returns an empty list, never null, when no activity matches. Each entry keeps its
        // ResolveInfo along with the label and component names.
        List<AppInfo> list = new LinkedList<>();
        Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> availableApps = pm.queryIntentActivities(sendTo,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : availableApps) {
            AppInfo appInfo = new AppInfo();
            appInfo.setLabel(info.loadLabel(pm).toString());
            appInfo.setPackageName(info.activityInfo.packageName);
            appInfo.setClassName(info.activityInfo.name);
            appInfo.setResolveInfo(info);
            list.add(appInfo);
        }
        return list;
    }

    private static void showNoMailAppDialog(Context context) {
        ConfirmDialog.show(context, "",
                context.getResources().getString(R.string.home_feedback_dialog_un_find_mail_message), 0).
                setPositiveButton(context.getResources().getString(R.string.public_ok), new NoOpClickListener());
    }
}
