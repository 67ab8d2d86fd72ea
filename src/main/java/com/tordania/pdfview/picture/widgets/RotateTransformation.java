/*
 * Glide bitmap transformation that rotates images by a fixed angle. The angle builds a cache key
 * of TAG plus degrees; its bytes feed the disk cache digest and its hash is the hashCode, so
 * results for different angles are cached apart while equal angles share entries.
 */
package com.tordania.pdfview.picture.widgets;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public class RotateTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

	private static final String TAG = "B";

	private int degrees;

	private String cacheKey;
	private byte[] cacheKeyBytes;

	public RotateTransformation(Context context, int degrees) {
		this.degrees = degrees;
		cacheKey = new StringBuffer(TAG).append(degrees).toString();
		cacheKeyBytes = cacheKey.getBytes(com.bumptech.glide.load.Key.CHARSET);
	}

	// Rotates the bitmap unless the angle is a multiple of a full turn.
	@Override
	protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth,
							   int outHeight) {
		// Angles such as 0, 360 or -720 return the input unchanged instead of making a rotated
		// copy.
		return degrees % 360 == 0 ? toTransform : com.bumptech.glide.load.resource.bitmap.TransformationUtils.rotateImage(toTransform, degrees);
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof RotateTransformation) && ((RotateTransformation) o).degrees == degrees;
	}

	@Override
	public int hashCode() {
		return cacheKey.hashCode();
	}

	// Adds the cache key to the disk cache digest.
	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(cacheKeyBytes);
	}
}
