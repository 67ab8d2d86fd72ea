/*
 * Handles a tap on an app in the share dialog's list: it fills the dialog's prepared share intent,
 * logs the choice, launches the intent through a chooser, may set the comment-dialog flag, and
 * closes the dialog. It reads the dialog's intent, file list, title and context directly. When the
 * intent is null or the file list is null or empty, it only logs an error. Long presses are
 * ignored.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.content.Intent;
import android.view.View;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;
import com.tordania.pdfview.share.util.VersionCodeProvider;

import editors.ads.crypto.Logger;

class ShareItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<AppInfo> {
    final ShareDialog dialog;
    ShareItemClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AppInfo item, View view, int position) {
        if (dialog.shareIntent != null && dialog.shareFiles != null && !dialog.shareFiles.isEmpty()) {
            // This is the dialog's own intent object, so the extras and class name set below stay
            // on it after this call.
            Intent intent = dialog.shareIntent;

            // Only this package and activity pair gets per-target file URIs: getFileUri for a
            // single file and getFileUris for several. Every other target keeps whatever extras
            // the intent already had.
            if (isQqShareTarget(item)) {
                if (dialog.shareFiles.size() == 1) {
                    intent.putExtra(Intent.EXTRA_STREAM, dialog.getFileUri(dialog.shareFiles.get(0), "com.tencent.mobileqq"));
                } else {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, dialog.getFileUris(dialog.shareFiles, "com.tencent.mobileqq"));
                }
            }

            if (dialog.title != null) {
                EventLogger.logEvent("reading", dialog.title, item.getPackageName());
            }

            // Setting the class name makes the intent explicit, aimed at the tapped app's
            // activity.
            intent.setClassName(item.getPackageName(), item.getClassName());

            dialog.context.startActivity(Intent.createChooser(intent, ""));

            // The comment-dialog flag is set only when matchesVersion returns true for the
            // current version code.
            if (UserSession.getInstance().matchesVersion(VersionCodeProvider.getVersionCode(dialog.context))) {
                UserSession.getInstance().setCommentDialogShown(true);
            }

            dialog.dismissWithCancel();
        } else {
            Logger.logError("ShareDialog", "itemClick: Ignore null params");
        }
    }

    private boolean isQqShareTarget(AppInfo item) {
        return "com.tencent.mobileqq".equalsIgnoreCase(item.getPackageName()) && "com.tencent.mobileqq.activity.JumpActivity".equalsIgnoreCase(item.getClassName());
    }

    @Override
    public void onItemLongClick(AppInfo item, View view, int position) {
        // ignore
    }
}
