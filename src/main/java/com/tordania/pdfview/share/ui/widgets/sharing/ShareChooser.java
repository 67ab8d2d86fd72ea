/*
 * Shares text or files with other apps through an ACTION_SEND or ACTION_SEND_MULTIPLE intent.
 * ShareBuilder gathers the context, MIME type, text or files and display options. share and
 * shareDefault both run createDialog, which drops the request when the host activity is finishing
 * or canShare fails. Otherwise it builds the intent from the MIME type, then either launches the
 * system chooser or lists matching activities in a ShareDialog. A dialog is returned only on the
 * ShareDialog path, and only when at least one target app is found.
 */
package com.tordania.pdfview.share.ui.widgets.sharing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;
import com.tordania.pdfview.share.ui.widgets.pdffiles.cvd.ShareTargets;
import com.tordania.pdfview.share.ui.widgets.pdffiles.cvd.ShareUriHelper;
import com.tordania.pdfview.share.ui.widgets.share.view.ShareDialog;

import editors.ads.crypto.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to share files, text and other content to other applications.
 */
public class ShareChooser {
    private Context context;
    private String mimeType;
    private String text;
    private List<File> files;
    private boolean useSystemChooser;

    private String chooserTitle;
    private Intent shareIntent;
    /**
     * Copied from the builder's startMode, default -1; startChooser launches only when it is -1.
     */
    private int chooserMode;

    /**
     * Passed through unchanged to ShareDialog; Integer.MIN_VALUE is the builder's default for each
     * of the three.
     */
    private int dialogStyle;
    private int dialogTheme;
    private int dialogFlags;

    private Dialog createDialog(String title) {
        if (context instanceof Activity &&
                ((Activity) context).isFinishing()) {
            Logger.logError("KSShareManager", "shareDialog Ignore ,reason: host Activity is finish");
            return null;
        }

        // The intent is rebuilt on every call, replacing whatever a previous call or
        // queryShareTargets left in shareIntent.
        if (canShare()) {
            shareIntent = buildIntent();
            if (shareIntent == null) {
                Logger.logError("KSShareManager", "error, the shareIntent is null");
                return null;
            }

            // This path returns null even when an activity is launched, so a null result does not
            // by itself signal failure.
            if (useSystemChooser) {
                startChooser();
                return null;
            }

            return showShareDialog(title);
        }
        return null;
    }

    /**
     * Requires a context and a non-empty MIME type. text/plain also needs non-empty text, and
     * every other type needs a files list, which may still be empty.
     */
    private boolean canShare() {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }

        if ("text/plain".equals(mimeType)) {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
        } else {
            if (files == null) {
                return false;
            }
        }
        return true;
    }

    private Intent buildIntent() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        /**  处理分享类型  */
        int typeInt = -1; // 非法分享
        // Matching is by exact string: "image/png", for example, falls to -1 and buildIntent
        // returns null. "file", the builder's default, is accepted and set as the intent type as
        // is.
        switch (mimeType) {
            case "text/plain":
                typeInt = 0;
                break;
            case "image/*":
                typeInt = 1;
                break;
            case "audio/*":
                typeInt = 2;
                break;
            case "video/*":
                typeInt = 3;
                break;
            case "file":
                typeInt = 4;
                break;
            case "application/pdf":
                typeInt = 5;
                break;
        }
        /** 处理通用类型 */
        switch (typeInt) {
            case 0:
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.setType("text/plain");
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                shareIntent.setType(mimeType);
                if (files != null) {
                    // One file is sent as a single EXTRA_STREAM Uri with no grant flags. Any other
                    // count, including an empty list, switches to ACTION_SEND_MULTIPLE; an empty
                    // list gets a null Uri list from getFileUris. Two PDFs, for example, become a
                    // two-Uri list with read and write grants.
                    if (files.size() == 1) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, getFileUri(files.get(0)));
                    } else {
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getFileUris(files));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
                break;

            default:
                shareIntent = null;
        }
        return shareIntent;
    }

    private void startChooser() {
        if (chooserTitle == null) {
            chooserTitle = "";
        }
        // shareIntent is replaced by the chooser wrapper, so a later queryShareTargets call
        // queries with the wrapper rather than the original share intent.
        shareIntent = Intent.createChooser(shareIntent, chooserTitle);
        // Launching is tried only when some activity resolves, and any exception from
        // startActivity is logged, not thrown.
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            try {
                if (chooserMode == -1) {
                    context.startActivity(shareIntent);
                }
            } catch (Exception e) {
                Log.e("KSShareManager", Log.getStackTraceString(e));
            }
        }
    }

    public Dialog share(String dialogTitle) {
        return createDialog(dialogTitle);
    }

    public Dialog shareDefault() {
        return createDialog(null);
    }

    /**
     * Instances come only from ShareBuilder.build(); the builder's startMode and useChooser are
     * stored as chooserMode and useSystemChooser.
     */
    private ShareChooser(ShareBuilder builder) {
        this.context = builder.context;
        this.mimeType = builder.mimeType;
        this.chooserTitle = builder.chooserTitle;
        this.files = builder.files;
        this.text = builder.text;
        this.chooserMode = builder.startMode;
        this.useSystemChooser = builder.useChooser;
        this.dialogStyle = builder.dialogStyle;
        this.dialogTheme = builder.dialogTheme;
        this.dialogFlags = builder.dialogFlags;
    }

    /**
     * Queries targets for the current shareIntent and shows the dialog only when at least one is
     * found; it is shown before being returned.
     */
    private ShareDialog showShareDialog(String title) {
        List<AppInfo> shareItems = queryShareTargets();
        if (shareItems != null && !shareItems.isEmpty()) {
            ShareDialog shareDialog = new ShareDialog(context, shareIntent, files, shareItems, dialogStyle, dialogTheme, dialogFlags, title);
            shareDialog.show();
            return shareDialog;
        } else {
            Logger.logError("KSShareManager", "the share items is null or empty");
        }
        return null;
    }

    /**
     * Exceptions from ShareUriHelper are printed and turned into a null Uri, so callers may
     * receive null and lists from getFileUris may hold null entries.
     */
    public Uri getFileUri(File file) {
        Uri uri = null;
        try {
            // 获取分享用的Uri
            uri = ShareUriHelper.getShareUri(file, "share_other");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * 获取文件对应的Uri列表
     */
    public ArrayList<Uri> getFileUris(List<File> shareFiles) {
        // Null or empty input gives null, not an empty list; otherwise the result keeps input
        // order with one entry per file.
        if (shareFiles != null && !shareFiles.isEmpty()) {
            ArrayList<Uri> resultUris = new ArrayList<>(shareFiles.size());
            for (File file : shareFiles) {
                resultUris.add(getFileUri(file));
            }
            return resultUris;
        } else {
            Logger.logError("KSShareManager", "forceGetFileUri: sharefiles is null or empty ");
        }
        return null;
    }

    /**
     * Runs the same query as queryShareTargets and passes the resulting list to
     * ShareTargets.prependCloudTargets before returning it.
     */
    public List<AppInfo> getSortedShareTargets() {
        List<AppInfo> infos = queryShareTargets();
        ShareTargets.prependCloudTargets(infos);
        return infos;
    }

    public List<AppInfo> queryShareTargets() {
        // Built lazily so targets can be queried before share() runs; the built intent stays in
        // shareIntent.
        if (shareIntent == null) {
            shareIntent = buildIntent();
        }
        Intent intent = shareIntent;
        // MATCH_DEFAULT_ONLY limits results to activities that accept the default category, which
        // buildIntent adds.
        List<ResolveInfo> infos = context.getPackageManager().
                queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<AppInfo> mShareInfos = ShareTargets.createShareTargets(infos, context.getPackageManager());
        return mShareInfos;
    }

    public static class ShareBuilder {
        private Context context;
        /**
         * Defaults: a MIME type of "file", startMode -1 so the chooser launches, and the system
         * chooser rather than ShareDialog.
         */
        private String mimeType = "file";
        private String text;
        private String chooserTitle;
        private List<File> files;
        private int startMode = -1;
        private boolean useChooser = true;

        private int dialogStyle = Integer.MIN_VALUE;
        private int dialogTheme = Integer.MIN_VALUE;
        private int dialogFlags = Integer.MIN_VALUE;

        public ShareBuilder(Context context) {
            this.context = context;
        }

        public ShareBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public ShareBuilder setDialogFlags(int dialogFlags) {
            this.dialogFlags = dialogFlags;
            return this;
        }

        public ShareBuilder setDialogTheme(int dialogTheme) {
            this.dialogTheme = dialogTheme;
            return this;
        }

        /**
         * Replaces any existing files with f alone by clearing the list in place. addFile(a) then
         * addFile(b) leaves only b, and a list given earlier to setFiles is emptied too.
         */
        public ShareBuilder addFile(File f) {
            if (files == null) {
                files = new ArrayList<>();
            }
            files.clear();
            files.add(f);
            return this;
        }

        /**
         * Stores the caller's list itself, so later changes to it are seen when sharing.
         */
        public ShareBuilder setFiles(List<File> files) {
            this.files = files;
            return this;
        }

        public ShareBuilder setDialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }

        public ShareBuilder setUseChooser(boolean useChooser) {
            this.useChooser = useChooser;
            return this;
        }
        public ShareChooser build() {
            return new ShareChooser(this);
        }
    }

    /**
     * Adds nothing to ShareBuilder; build() still returns a ShareChooser.
     */
    public static class Builder extends ShareBuilder {

        public Builder(Context context) {
            super(context);
        }
    }

}
