/*
 * Holds decoded bitmaps in an LruCache sized to a sixteenth of the heap limit, keyed by request
 * URI. Entries leaving the LRU are added by MemoryLruCache as soft references to reusableBitmaps.
 * getReusableBitmap later takes from that set a bitmap large enough to decode into. The lock
 * guards that shared set. After dispose, every field is null and each method returns early.
 */
package com.tordania.pdfview.share.loader.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;
import com.tordania.pdfview.share.loader.request.BitmapRequest;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MemoryCache implements Cache {

	private LruCache<String, Bitmap> lruCache;
	/**
	 * Shared with MemoryLruCache.entryRemoved, which adds to reusableBitmaps under it.
	 */
	Lock lock = null;
    /**
     * Soft references let the garbage collector reclaim spare bitmaps under memory pressure.
     */
    Set<SoftReference<Bitmap>> reusableBitmaps = new HashSet();

	public MemoryCache() {
		lock = new ReentrantLock();

			{
				long maxSize = Runtime.getRuntime().maxMemory();
				// Budget is the heap limit in KiB divided by 16; e.g. a 256 MiB limit gives 262144
				// / 16 = 16384, counted in the units MemoryLruCache.sizeOf returns.
				int cacheSizeByte = (int) (maxSize / 1024) / 16;

                lruCache = new MemoryLruCache(this, cacheSizeByte);
			}
	}

	public void clear() {
		if(lruCache == null)
		{
			ImageLoaderLog.warn("MemoryCache", "dispose mMemLruCache is null");
			return;
		}
		// evictAll routes each entry through entryRemoved into reusableBitmaps, so clearing the
		// set afterwards discards those too.
		lruCache.evictAll();
		try
		{
			lock.lockInterruptibly();
			try
			{
				reusableBitmaps.clear();
			}
			finally
			{
				lock.unlock();
			}
		}
		catch(InterruptedException interruptedexception)
		{
			ImageLoaderLog.error("MemoryCache", "clear ", interruptedexception); 
		}
	}
	
	public void dispose()
	{
		clear();
		lock = null;
		lruCache = null;
		reusableBitmaps = null;
	}


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean canUseForInBitmap(Bitmap bitmap, android.graphics.BitmapFactory.Options options) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return bitmap.getWidth() == options.outWidth && bitmap.getHeight() == options.outHeight && options.inSampleSize == 1;
        } else {
            int inSampleSize = options.inSampleSize;
            if (inSampleSize == 0) {
                ImageLoaderLog.warn("MemoryCache", "canUseForInBitmap inSampleSize is 0");
                return false;
            }
            int allocationByteCount = options.outWidth / inSampleSize * (options.outHeight / inSampleSize) * getBytesPerPixel(bitmap.getConfig());
            return allocationByteCount <= bitmap.getAllocationByteCount();
        }
    }
	
	/**
	 * ARGB_8888 gives 4 bytes; RGB_565 and ARGB_4444 give 2; any other config, including ALPHA_8
	 * or null, gives 1.
	 */
	private static int getBytesPerPixel(android.graphics.Bitmap.Config config)
	{
		if(config == android.graphics.Bitmap.Config.ARGB_8888)
			return 4;
		if(config == android.graphics.Bitmap.Config.RGB_565)
			return 2;
		if(config == android.graphics.Bitmap.Config.ARGB_4444)
			return 2;
		return config != android.graphics.Bitmap.Config.ALPHA_8 ? 1 : 1;
	}
	
    /**
     * Walks the set, dropping entries whose bitmap was collected or is immutable, and recycling
     * the immutable ones still alive. The first mutable bitmap that fits is removed and returned.
     * Returns null on no match, after dispose, or if interrupted.
     */
    public Bitmap getReusableBitmap(android.graphics.BitmapFactory.Options options)
	{
	    Bitmap reusable = null;
	    // Read into a local so a concurrent dispose cannot null it between the check and the lock
	    // calls.
	    Lock lock = this.lock;
	    if(lock == null)
	    {
	        ImageLoaderLog.warn("MemoryCache", "getReusableBitmap lock is null");
	        return null;
	    }
		try
		{
			lock.lockInterruptibly();
			try
			{
				if(reusableBitmaps != null && !reusableBitmaps.isEmpty())
				{
					Iterator iterator = reusableBitmaps.iterator();
					do
					{
						if(!iterator.hasNext())
							break;
						Bitmap bitmap = ((SoftReference<Bitmap>) iterator.next()).get();
						if(bitmap != null && bitmap.isMutable())
                        {
                            if(canUseForInBitmap(bitmap, options))
                            {
                                reusable = bitmap;
                                iterator.remove();
                                ImageLoaderLog.info("MemoryCache", "canUseForInBitmap!");
                                break;
                            }
                        } else
                        {
                            if(bitmap != null)
                                bitmap.recycle();
                            iterator.remove();
                        }
					} while(true);
				}		
			}
			finally
			{
				lock.unlock();
			}
		}
		catch(InterruptedException interruptedexception)
		{
			ImageLoaderLog.error("MemoryCache", "getBitmapFromReusableSet ", interruptedexception); 
		}
		return reusable;
	}
	
	@Override
	public Bitmap getBitmap(BitmapRequest bitmapRequest)
	{
		if(lruCache == null)
		{
			ImageLoaderLog.warn("MemoryCache", "get mMemLruCache is null");
			return null;
		} else
		{
		    // Keyed by uri, unlike DiskCache, which uses request.key.
		    return lruCache.get(bitmapRequest.uri);
		}

	}

    public void deleteAll() {
        clear();
    }

    @Override
	public void putBitmap(BitmapRequest request, Bitmap bitmap)
	{
		if(lruCache == null)
		{
			ImageLoaderLog.warn("MemoryCache", "put mMemLruCache is null");
			return;
		} else
		{
			
			// A put may push out older entries, which then become reusable through entryRemoved.
			lruCache.put(request.uri, bitmap);
			return;
		}

	}

}
