package com.tordania.pdfview.share.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths of picked content.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The file path behind a file:// uri, or the media store's path of a content:// uri; null
     * when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri carries its path directly, with no query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The DATA column holds a path only for providers that fill it.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Throws when the provider has no such column; this is caught below and gives
                // null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            // a provider without a data column has no path
        }
        return null;
    }
}
