/*
 * Stores bitmaps in a DiskLruStore capped at 200 MB, as one lazily created shared instance. Every
 * operation first checks that the store exists, because setup may fail and dispose sets it to
 * null. Reads decode the stored stream, scaled to the request's target size. Writes skip requests
 * flagged placeholderShown. clear does nothing here, and only deleteAll removes stored entries.
 */
package com.tordania.pdfview.share.loader.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.tordania.pdfview.share.loader.decode.BitmapDecoder;
import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;
import com.tordania.pdfview.share.loader.request.BitmapRequest;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;
import editors.ads.crypto.StringUtils;

import java.io.IOException;
import java.io.InputStream;

public class DiskCache
    implements Cache
{

	private DiskLruStore diskLruCache;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile DiskCache instance;
    private static String TAG = "DiskCache";

    private DiskCache(Context context, String dir)
    {
        initDiskCache(context, dir);
    }

    /**
     * dirSuffix is used only when a new instance is created; later calls ignore it until dispose
     * resets the singleton.
     */
    public static DiskCache getInstance(Context context, String dirSuffix) {
        if (instance == null) {
            synchronized (DiskCache.class) {
                if (instance == null) {
                    instance = new DiskCache(context, dirSuffix);
                }
            }
        }

        return instance;
    }




    /**
     * Always returns null: no bitmaps from the disk tier are offered for reuse.
     */
    public Bitmap getReusableBitmap(android.graphics.BitmapFactory.Options options)
    {
        return null;
    }


    private void initDiskCache(Context context, String dir)
    {
        try
        {
            // A blank dir falls back to the "thumbnail" folder. If the store throws IOException,
            // diskLruCache stays null and the other methods log and skip.
            diskLruCache = new DiskLruStore(context.getApplicationContext(), StringUtils.isBlank(dir) ? "thumbnail" : dir);
            // 200 MB
            diskLruCache.setMaxSize(200 * 1024 * 1024);
        }
        catch (IOException e)
        {
            ImageLoaderLog.error(TAG, " initDiskCache error ", e);
        }
    }

    public void dispose()
    {
        try
        {
            if (diskLruCache != null && !diskLruCache.isClosed())
            {
                // Pending writes are flushed before closing.
                diskLruCache.flush();
                diskLruCache.close();
            }
            diskLruCache = null;
            // Clearing the singleton lets the next getInstance build a new store.
            instance = null;
        }
        catch (Exception e)
        {
            ImageLoaderLog.warn(TAG, "dispose error, close fail ,reason : " + e);
        }
    }


    public void deleteAll()
    {
        try {
            if ((diskLruCache != null) && !diskLruCache.isClosed()) {
                diskLruCache.delete();
            }
        }catch(IOException e)  {
            Logger.logError(TAG, "delete: failed", e);
        }

    }



    @Override
    public void clear() {

    }

    /**
     * Synchronized across reads; looks up by request.key, unlike MemoryCache which uses
     * request.uri. Returns null when the store is missing or the key is absent.
     */
    public synchronized Bitmap getBitmap(BitmapRequest bitmapRequest)
    {
        Bitmap bitmap = null;
        if (diskLruCache == null)
        {
            ImageLoaderLog.error(TAG, "Ignore remove , reason: mDiskLruCache is null ", new Exception());
            return null;
        }
        InputStream diskInStream = diskLruCache.getInputStream(bitmapRequest.key);
        if (diskInStream == null)
            return null;
        bitmap = BitmapDecoder.getInstance().decodeSampledStream(diskInStream, bitmapRequest.getTargetWidth(),
                bitmapRequest.getTargetHeight());
        FileCopier.closeQuietly(diskInStream);
        return bitmap;
    }

    public void putBitmap(BitmapRequest bitmapRequest, Bitmap bitmap)
    {
        // Requests marked placeholderShown are held in memory only.
        if (bitmapRequest.placeholderShown)
        {
            ImageLoaderLog.debug(TAG, "Ignore put into disk , reason: justCacheInMem ");
            return;
        }
        if (diskLruCache != null && !diskLruCache.isClosed())
            diskLruCache.put(bitmapRequest.key, bitmap);
        else
        {
            ImageLoaderLog.error(TAG, "Ignore put into disk , reason: mDiskLruCache is null ", new Exception());
        }
    }
	
}
