package com.tordania.pdfview.share.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Root paths of the mounted storage volumes (internal shared storage first, then SD cards), found
 * from the app's external files folder on each volume.
 */
public final class VolumePaths {

    private VolumePaths() {
    }

    /** Null when no volume is mounted. */
    public static ArrayList<String> getStorageVolumePaths(Context context) {
        // Entries can be null for volumes that are not available.
        File[] dirs = context.getExternalFilesDirs(null);
        ArrayList<String> paths = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Added first, so internal shared storage leads the list.
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int index = path.indexOf("/Android/data/");
                // e.g. /storage/ABCD-EF01/Android/data/<pkg>/files gives /storage/ABCD-EF01; a
                // path without the marker is kept whole.
                String root = index > 0 ? path.substring(0, index) : path;
                // The internal volume turns up here too; the check keeps each root once.
                if (!paths.contains(root)) {
                    paths.add(root);
                }
            }
        }
        return paths.isEmpty() ? null : paths;
    }
}
