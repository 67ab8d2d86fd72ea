/*
 * Picks a storage volume on which a given folder exists or can be created. findStorageDirectory
 * pairs each volume with its total block count from StatFs, sorts the pairs with the most blocks
 * first, and returns the first volume where the folder is present or can be made. The primary
 * external storage path is returned when the volume list is missing, no volume works, or anything
 * throws.
 */
package com.tordania.pdfview.share.config;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Pair;

import com.tordania.pdfview.share.util.VolumePaths;

import editors.ads.crypto.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class StoragePathResolver {

    /**
     * A path that StatFs rejects counts as zero blocks, so it sorts last.
     */
    private static long getBlockCount2(String path) {
        try {
            StatFs stat = new StatFs(path);
            return stat.getBlockCount();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return 0L;
        }
    }

    private static boolean ensureDirectory(String rootDir, String directoryName) {
        File file = new File(rootDir + File.separator + directoryName);
        // A plain file in the way is deleted so that mkdirs can create the folder.
        if (!file.isDirectory()) {
            file.delete();
        }

        if (!file.exists()) {
            return file.mkdirs();
        }

        return true;
    }

    public static String findStorageDirectory(Context context, String directoryName) {
        try {
            List<String> mPaths = VolumePaths.getStorageVolumePaths(context);
            if (mPaths == null) {
                return Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            Object[] result = new Object[mPaths.size()];

            int i = 0;
            int size = mPaths.size();

            String path;
            for (i = 0; i < size; ++i) {
                path = mPaths.get(i);
                Pair<Long, String> item = new Pair(getBlockCount2(path), path);
                result[i] = item;
            }

            Arrays.sort(result, new DescendingPairComparator());
            context.getExternalCacheDir();

            int length = result.length;

            for (i = 0; i < length; ++i) {
                Object item = result[i];
                Pair<Long, String> pair = (Pair<Long, String>) item;
                path = pair.second;
                if (ensureDirectory(path, directoryName)) {
                    // Returns the volume root, not the folder inside it.
                    return pair.second;
                }
            }
        } catch (Throwable e) {
            Logger.logDebug("KitKatSaveCheck", e.getMessage());
        }

        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
