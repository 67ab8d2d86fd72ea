/*
 * An LruCache of bitmaps that measures each entry with VersionCodeProvider. It passes every
 * removed bitmap, whether evicted or replaced, to its owning MemoryCache's reuse set under that
 * cache's lock.
 */
package com.tordania.pdfview.share.loader.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;
import com.tordania.pdfview.share.util.VersionCodeProvider;

import java.lang.ref.SoftReference;

class MemoryLruCache
    extends LruCache<String, Bitmap>
{
	final MemoryCache owner;
	
	MemoryLruCache(MemoryCache memorycache, int maxSize)
	{
		super(maxSize);
		owner = memorycache;
	}
	
	@Override
	protected int sizeOf(String key, Bitmap value)
	{
		
		// A size of 0 is counted as 1 so every entry still uses part of the budget.
		int size = VersionCodeProvider.getBitmapSize(value);
		return size != 0 ? size : 1;
	}
	
	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
	{   
		ImageLoaderLog.debug("MemoryCache", " entryRemoved total = " + size());
		try
		{
			owner.lock.lockInterruptibly();
			try
			{
				// Keep evicted bitmaps around for reuse as inBitmap
				owner.reusableBitmaps.add(new SoftReference<>(oldValue));
			}
			finally
			{
				owner.lock.unlock();
			}
		}
		catch(InterruptedException interruptedexception)
		{
			// When interrupted while waiting for the lock, the bitmap is not added to the reuse
			// set.
			ImageLoaderLog.error("MemoryCache", "entryRemoved InterruptedException ", interruptedexception);
		}
	}
}
