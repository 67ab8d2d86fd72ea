/*
 * Maps a document key to a cache file and stores a ReadRecord there as JSON. getCachePath creates
 * the cache directory if needed and appends the HexMd5.md5Hex value of the normalized key, and
 * loadRecord and saveRecord both use that path.
 */
package com.tordania.pdfview.reader.cache;

import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.share.config.CacheDirs;

import editors.ads.crypto.HexMd5;
import editors.ads.crypto.JsonStore;
import editors.ads.crypto.Logger;
import editors.ads.crypto.StringUtils;

import java.io.File;

public class CacheFiles{
    static final String TAG = null;

    public static String getCachePath(String Key) {
        Logger.logDebug(TAG, "generateScrollMemeryFilePath file:" + Key);

        String md5Key = StringUtils.normalizePath(Key);
        File currentReadCacheDir = new File(CacheDirs.peekInstance().getPaths().getCacheDir());
        if (!currentReadCacheDir.exists()) currentReadCacheDir.mkdirs();
        return CacheDirs.peekInstance().getPaths().getCacheDir() + HexMd5.md5Hex(md5Key);
    }

    public static ReadRecord loadRecord(String key) {
        String path =getCachePath(key);
        if (new File(path).exists()) {
            ReadRecord destination = JsonStore.loadJson(path,ReadRecord.class);
            // A record is returned only when the layout is not two-page or its stored mode is 0;
            // otherwise null is returned, as it is for a missing file.
            if(!DeviceCapabilities.getInstance().isTwoPageLayout()||destination.mode==0) {
                return destination;
            }
        }
        return null;
    }

    public static void saveRecord(String key, ReadRecord readRecord) {
        // A null record writes nothing and leaves any existing file as it was.
        if (readRecord == null) {
            return;
        }
        JsonStore.saveJson(readRecord, getCachePath(key));
    }


}
