/*
 * Contract for bitmap stores addressed by a BitmapRequest, plus a lookup for a spare bitmap
 * fitting given decode options; CompositeCache, DiskCache and MemoryCache implement it.
 */
package com.tordania.pdfview.share.loader.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tordania.pdfview.share.loader.request.BitmapRequest;

public interface Cache
{
	public abstract void clear();
	
	public abstract void deleteAll();
	
	public abstract void dispose();
	
	public abstract Bitmap getBitmap(BitmapRequest request);
	
	public abstract Bitmap getReusableBitmap(BitmapFactory.Options options);
	
	public abstract void putBitmap(BitmapRequest request, Bitmap bitmap);
}
