/*
 * Layers a per-instance MemoryCache over the shared DiskCache. Reads try memory first and copy any
 * disk hit into memory. Writes go to both tiers. clear touches only memory, while deleteAll and
 * dispose reach both.
 */
package com.tordania.pdfview.share.loader.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.tordania.pdfview.share.loader.request.BitmapRequest;

public class CompositeCache
    implements Cache
{
	private MemoryCache memoryCache;
	private DiskCache diskCache;
	
	public CompositeCache(Context context, String cacheName)
	{
	    memoryCache = null;
	    diskCache = null;
		
		memoryCache = new MemoryCache();
		// getInstance returns the process-wide store, so cacheName only takes effect when no
		// instance exists yet.
		diskCache = DiskCache.getInstance(context, cacheName);
	}
	
	private void putInMemory(BitmapRequest request, Bitmap bitmap)
	{
		// A disk miss yields null, which must not be stored.
		if(bitmap != null)
			memoryCache.putBitmap(request, bitmap);
	}
	
	public Cache getMemoryCache()
	{
		return memoryCache;
	}
	
	public void clear()
	{
		memoryCache.clear();
	}
	
	public void dispose()
	{
		// This closes the shared disk store and resets its singleton, which affects every other
		// user of it as well.
		this.diskCache.dispose();
		memoryCache.dispose();
	}
	
	@Override
	public Bitmap getBitmap(BitmapRequest request)
	{
		Bitmap bitmap = memoryCache.getBitmap(request);
		if(bitmap == null)
		{
			bitmap = diskCache.getBitmap(request);
			putInMemory(request, bitmap);
		}
		return bitmap;
	}
	
	public void deleteAll()
	{
		diskCache.deleteAll();
		memoryCache.deleteAll();
	}
	
	public void putBitmap(BitmapRequest bitmapRequest, Bitmap bitmap)
	{
		diskCache.putBitmap(bitmapRequest, bitmap);
		memoryCache.putBitmap(bitmapRequest, bitmap);
	}
	
	public Bitmap getReusableBitmap(android.graphics.BitmapFactory.Options options)
	{
		return memoryCache.getReusableBitmap(options);
	}
}
