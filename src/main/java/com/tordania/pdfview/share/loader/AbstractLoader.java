/*
 * The base for loaders: load tries the cache first, otherwise calls the subclass's decodeBitmap,
 * shows the result on the request's view and stores it in the cache. The cache is a static field
 * shared by every loader, set from the ImageLoader config whenever a loader is constructed after
 * init2. Once dispose is called, cache lookups report success without showing anything, and both
 * delivery and caching stop.
 */
package com.tordania.pdfview.share.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tordania.pdfview.share.loader.cache.Cache;
import com.tordania.pdfview.share.loader.cache.CompositeCache;
import com.tordania.pdfview.share.loader.cache.MemoryCache;
import com.tordania.pdfview.share.core.ImageLoader;
import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;
import com.tordania.pdfview.share.loader.request.BitmapRequest;

/**
 * 抽象的图片加载策略
 */
public abstract class AbstractLoader implements BitmapLoader {

	private volatile boolean disposed = false;
	private ThreadLocal<Long> startTime = null;

	/**
	 * A static field, so every subclass instance reads and writes the same cache.
	 */
	private static Cache memoryCache = null;

	public AbstractLoader() {
		if (ImageLoader.getInstance().getConfig() == null) {
			ImageLoaderLog.warn("AbsLoader", "AbsLoader, reason: ImageLoaderConfig is null ");
			return;
		}
		// Each constructor overwrites the shared static cache with the current config's cache.
		memoryCache = ImageLoader.getInstance().getConfig().cache;
	}

	/**
	 * 获取Bitmap对象，由子类实现
	 */
	protected abstract Bitmap decodeBitmap(BitmapRequest request);

	/**
	 * 通知listener
	 */
	private void notifyListener(BitmapRequest request, Bitmap bitmap, ImageView imageView, String uri) {
		if (request.listener != null) {
			request.listener.onImageLoaded(imageView, bitmap, uri);
		}
	}

	/**
	 * 缓存图片
	 */
	private void saveToCache(BitmapRequest r, Bitmap bitmap) {
		if (disposed) {
			ImageLoaderLog.warn("AbsLoader", "Ignore cacheBitmap, reason: isDispose is true ");
			return;
		}

		if (bitmap != null && memoryCache != null) {
			// Locking on the cache object keeps puts from concurrent pool threads from
			// interleaving.
			synchronized (memoryCache) {
				memoryCache.putBitmap(r, bitmap);
			}
		}
	}

	/**
	 * 更新界面，显示图片
	 */
	private void updateImageView(BitmapRequest request, Bitmap bitmap) {
		ImageLoaderLog.debug("AbsLoader", "updateImageView load request = " + request + " , result = " + bitmap);

		// A bitmap whose target is no longer visible is neither shown nor treated as an error, but
		// the listener is still called with it.
		if (bitmap != null && request.isTargetVisible()) { // 成功获取图片
			request.showBitmap(bitmap);

			ImageLoaderLog.debug("AbsLoader", "updateImageView load succeed , request = " + request);

		} else if (bitmap == null) {
			request.showErrorPlaceholder();
			ImageLoaderLog.error("AbsLoader", "updateImageView load fail", new Exception());
		}

		/** 回调 OnImageLoadedListener */
		notifyListener(request, bitmap, request.getImageView(), request.uri);
	}

	@Override
	public void dispose() {
		disposed = true;
	}

	@Override
	public boolean loadFromCache(BitmapRequest request, boolean isOnlyMemoryCache) {
		Bitmap bitmap = null;

		if (disposed) {
			ImageLoaderLog.warn("AbsLoader", "Ignore loadFromCache ,reason: isDispose = true");
			// Returning true while disposed makes callers treat the request as handled and stop.
			return true;
		}

		if (memoryCache == null) {
			ImageLoaderLog.warn("AbsLoader", "Ignore loadFromCache ,reason: mCache is null");
			return false;
		}

		// With the memory-only flag, a CompositeCache is read only through its memory part. Any
		// other cache type leaves bitmap null, so the method returns false.
		if (isOnlyMemoryCache) {

			if (memoryCache instanceof MemoryCache) {

				bitmap = memoryCache.getBitmap(request);

			} else if (memoryCache instanceof CompositeCache) {

				bitmap = ((CompositeCache) memoryCache).getMemoryCache().getBitmap(request);

			}

		} else {
			bitmap = memoryCache.getBitmap(request);
		}

		if (bitmap == null) {
			return false;
		}

		/** 缓存命中，标记为已展示 */
		request.placeholderShown = true;

		deliverBitmap(request, bitmap);
		ImageLoaderLog.debug("AbsLoader", "loadFromCache cache hit ");
		return true;
	}

	/**
	 * 尝试从缓存中去加载图片，如果缓存命中了，就不用去走后面操作了
	 */
	private boolean tryLoadFromCache(BitmapRequest request) {
		return loadFromCache(request, false);
	}

	/**
	 * 加载图片并且显示到界面上
	 */
	@Override
	public final void load(BitmapRequest r) {

		// The whole cache is searched here, because the memory-only flag is false.
		if (tryLoadFromCache(r)) {
			return;
		}

		ImageLoaderLog.debug("AbsLoader", "[Perf] loadImage cache not hit");

		Bitmap bitmap = decodeBitmap(r);

		// Delivery comes before caching, so the view updates before the put. A null bitmap shows
		// the error placeholder and is skipped by saveToCache.
		deliverBitmap(r, bitmap);
		saveToCache(r, bitmap);

	}

	/**
	 * 传递图片，显示到界面上
	 */
	protected void deliverBitmap(BitmapRequest request, Bitmap bitmap) {
		// With no view, or after dispose, nothing is shown and the listener is not called.
		if (request.getImageView() == null || disposed) {
			return;
		}

		updateImageView(request, bitmap);

	}

}
