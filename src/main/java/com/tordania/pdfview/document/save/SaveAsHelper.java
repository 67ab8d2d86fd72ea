package com.tordania.pdfview.document.save;

import android.text.TextUtils;

import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.external.ExternalFileUtil;

import java.io.File;

/**
 * State questions of the save-as picker: own-cloud login, linked cloud accounts and whether a
 * folder can only be written through the SD card's document provider.
 */
public final class SaveAsHelper {
    private SaveAsHelper() {
    }

    public static boolean isLoggedIn() {
        // A null or empty session id counts as logged out.
        return !TextUtils.isEmpty(UserSession.getInstance().getWpsSid());
    }

    /** True once Dropbox, Google Drive and OneDrive are all linked, so nothing is left to add. */
    public static boolean isAllCloudBound() {
        UserSession session = UserSession.getInstance();
        return session.hasDropBoxToken() && session.hasGoogleAccount() && session.isOneDrive();
    }

    public static boolean needsDocumentProvider(String dirPath) {
        // Null or empty paths never need the provider; otherwise only paths ExternalFileUtil
        // places on the SD card do.
        return !TextUtils.isEmpty(dirPath) && ExternalFileUtil.isInSdCard(new File(dirPath));
    }
}
