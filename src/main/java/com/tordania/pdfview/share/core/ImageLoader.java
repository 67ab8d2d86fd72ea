/*
 * A process-wide singleton that takes display requests, answers them from the cache when it can,
 * and otherwise queues them on a thread pool. init2 must run first: it stores the config, copies
 * the config's queue order and cache, and builds the executor, and display returns early while
 * there is no config. Each enqueue first drops queued requests whose target is no longer visible,
 * then replaces an equal request that is already waiting. dispose stops the pool, cancels pending
 * requests, clears the config's cache and the loader registry, and resets the singleton so the
 * next getInstance builds a fresh instance.
 */
package com.tordania.pdfview.share.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tordania.pdfview.share.loader.cache.Cache;
import com.tordania.pdfview.share.config2.ImageLoaderConfig;
import com.tordania.pdfview.share.config2.ImageSize;
import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;
import com.tordania.pdfview.share.loader.LoaderManager;
import com.tordania.pdfview.share.loader.request.BitmapRequest;
import editors.ads.threadpool.TaskExecutor;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * ImageLoader
 */
public final class ImageLoader {

	/**
	 * This is volatile so that the double-checked locking in getInstance publishes a fully
	 * constructed instance to other threads.
	 */
	private volatile static ImageLoader mInstance;

	/** 线程池 */
	private ThreadPoolExecutor executor = null;
	/** 内存缓存策略 */
	private volatile Cache memoryCache = null;
	/** 全局配置类 */
	private ImageLoaderConfig config = null;
	/** 开关 */
	private volatile boolean disposed = false;

	private QueueType queueType = null;

	public static ImageLoader getInstance() {
		if (mInstance == null) {
			synchronized (ImageLoader.class) {
				if (mInstance == null) {
					mInstance = new ImageLoader();
				}
			}
		}

		return mInstance;
	}

	/**
	 * 验证全局配置
	 */
	private void checkConfig() {
		if (config == null) {
			throw new RuntimeException(
					"The config of KImageLoader is Null, please call the init(ImageLoaderConfig config) method to initialize");
		}
	}

	/**
	 * 每次加大任务是检测一下，线程池中是否有已经存在但是已经失效的图片加载任务
	 */
	private void removeInvalidRequests() {
		// A snapshot of the pool queue lets entries be removed from the live queue while
		// iterating. It holds at most 32 entries, and addAll throws IllegalStateException when
		// more are waiting.
		ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(32);
		queue.addAll(executor.getQueue());
		for (Runnable runnable : queue) {
			if (runnable instanceof BitmapRequest) {
				BitmapRequest request = (BitmapRequest) runnable;
				if (!request.isTargetVisible()) {
					executor.getQueue().remove(runnable); // 如果 这个图片加载任务已经无效了，就从线程池中删除它
				}
			}
		}
		ImageLoaderLog.debug("KImageLoader", "cleanInvaildateRequest queue size = " + executor.getQueue().size());
	}

	/**
	 * 初始化全局配置
	 */
	public void init2(ImageLoaderConfig config) {
		this.config = config;
		queueType = this.config.queueType;
		memoryCache = this.config.cache;

		checkConfig();

		initExecutor();

		ImageLoaderLog.debug("KImageLoader", " init ");
	}

	/**
	 * 释放资源
	 */
	public void dispose() {
		disposed = true;
		if (executor != null && !executor.isShutdown()) {
			// shutdownNow returns the runnables that never started. They are cast to
			// BitmapRequest, and each one is cancelled.
			List<BitmapRequest> list = (List<BitmapRequest>) (List) executor.shutdownNow();
			for (BitmapRequest bitmapRequest : list) {
				bitmapRequest.cancel();
			}
			executor = null;
		}

		if (this.config != null) {
			this.config.clearCache();
		}

		LoaderManager.getInstance().clear();
		// Resetting the singleton means the next getInstance returns a new, uninitialised loader,
		// which needs init2 again.
		mInstance = null;

		ImageLoaderLog.debug("KImageLoader", "dispose");
	}

	public ImageLoaderConfig getConfig() {
		return config;
	}

	/**
	 * 创建线程池
	 */
	public void initExecutor() {
		// A true argument asks the pool for FIFO order; LIFO, or a null type before init2, passes
		// false.
		executor = TaskExecutor.createImagePool(queueType == QueueType.FIFO);
	}

	/**
	 * 添加请求到线程池，去执行
	 */
	private void addRequest(BitmapRequest request) {
		removeInvalidRequests();
		// Matching uses BitmapRequest equality, so an equal request already waiting is removed and
		// the new one is queued in its place.
		if (!executor.getQueue().contains(request)) {
			executor.execute(request);
		} else {
			/** 保证同一个(相同uri)请求的图片加载任务只有一个，先移除队列中的，再执行新的，因为新的要比旧的更贴切用户的操作 */
			executor.getQueue().remove(request);
			executor.execute(request);
			ImageLoaderLog.warn("KImageLoader", "addRequest replace the request which has already exist in queue");
		}
	}

	/**
	 * 显示图片
	 */
	public void display(ImageView imageView, String uri) {
		display(imageView, uri, null, null);
	}

	/**
	 * 显示图片
	 */
	public void display(ImageView imageView, String uri, ImageSize size, OnImageLoadedListener listener) {

		if (disposed) {  // 直接不让加载了
			ImageLoaderLog.info("KImageLoader", " Ignore the request because of disposing....");
			return;
		}

		BitmapRequest request = new BitmapRequest(imageView, uri, size, listener);
		// A true result ends the request here, with no placeholder and no queueing.
		if (request.loadFromCache()) {
			return;
		}

		if (config == null) {
			return;
		}

		// default size is origin size
		request.placeholder = (request.placeholder == null ? config.size : request.placeholder);

		// 显示加载中的占位图
		request.showLoadingPlaceholder();

		addRequest(request);
	}

	/**
	 * 清除缓存
	 */
	public void clearMemoryCache() {
		if (memoryCache != null) {
			memoryCache.clear();
		}
	}

	/**
	 * 从内存缓存策略中，命中指定大小的Bitmap
	 */
	public Bitmap getCachedBitmap(BitmapFactory.Options options) {
		// Returns null when no cache is set, and otherwise asks the cache for a bitmap matching
		// the decode options.
		return memoryCache != null ? memoryCache.getReusableBitmap(options) : null;
	}

	public interface OnImageLoadedListener {
		void onImageLoaded(ImageView view, Bitmap bitmap, String uri);
	}

}
