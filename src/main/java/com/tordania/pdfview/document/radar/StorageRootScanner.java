/*
 * Lists readable storage roots from CacheDirs as folder DocumentPath entries for display. Each
 * root is labelled as USB or SD card, with its folder name in brackets. Returns null when
 * CacheDirs gives no list, and an empty list when no root is readable.
 */
package com.tordania.pdfview.document.radar;

import android.content.Context;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.model.DocumentPath;
import com.tordania.pdfview.document.data.server.DocumentSorter;
import com.tordania.pdfview.share.config.CacheDirs;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StorageRootScanner extends DocumentSorter {

    public static ArrayList<DocumentPath> listStorageRoots(Context context) {
        List<String> storageDirs = CacheDirs.peekInstance().getStorageDirs();
        if (storageDirs != null) {
            int size = storageDirs.size();
            // Each ID is startId plus the list index, so a root at index 2 gets 9 even if an
            // earlier root was skipped as unreadable; IDs can therefore have gaps.
            int startId = 7;
            String path;
            ArrayList<DocumentPath> root2Ds = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                path = storageDirs.get(i);
                if (FileCopier.isReadable(path)) {
                    DocumentPath root2D = new DocumentPath();
                    root2D.setName(StringUtils.getFileName(path));
                    root2D.setPath(path);
                    root2D.setId(startId + i);
                    root2D.setFolder(true);
                    // Both branches set the same icon; only the label prefix differs.
                    if (isUsbPath(path)) {
                        root2D.setName(context.getString(R.string.home_usb) + "(" + root2D.getName() + ")");
                        root2D.setIconResId(R.drawable.ic_launcher_foreground);
                    } else {
                        root2D.setName(context.getString(R.string.home_sdcard) + "(" + root2D.getName() + ")");
                        root2D.setIconResId(R.drawable.ic_launcher_foreground);
                    }
                    root2Ds.add(root2D);
                }
            }
            return root2Ds;
        }
        return null;
    }

    /**
     * Matches "usb" anywhere in the path regardless of case, so a folder such as /storage/UsbDrive
     * counts as USB; the pattern is compiled again on each call.
     */
    private static boolean isUsbPath(String path) {
        return Pattern.compile("usb", Pattern.CASE_INSENSITIVE).matcher(path).find();
    }
}
