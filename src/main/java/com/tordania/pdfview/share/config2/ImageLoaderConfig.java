/*
 * Holds the image loader's settings: queue order, cache and decode size. Each setter returns the
 * same instance, so calls can be chained. The defaults are FIFO order, a new MemoryCache and an
 * ImageSize whose sides start at -1.
 */
package com.tordania.pdfview.share.config2;

import com.tordania.pdfview.share.loader.cache.Cache;
import com.tordania.pdfview.share.loader.cache.MemoryCache;
import com.tordania.pdfview.share.core.QueueType;

/**
 * ImageLoader 配置参数
 */
public class ImageLoaderConfig {

	public QueueType queueType = QueueType.FIFO;
	public Cache cache = new MemoryCache();  // 使用默认的内存缓存策略

	/**
	 * 可以理解为最大边的尺寸
	 */
	public ImageSize size = new ImageSize();  // 解码时图片的大小，默认原始大小

	public ImageLoaderConfig() {
	}

	public ImageLoaderConfig setQueueType(QueueType mQueueType) {
		this.queueType = mQueueType;
		return this;
	}

	public ImageLoaderConfig setWidth(int width) {
		size.width = width;
		return this;
	}

	public ImageLoaderConfig setCache(Cache cache) {
		this.cache = cache;
		return this;
	}

	public ImageLoaderConfig setHeight(int height) {
		size.height = height;
		return this;
	}

	/**
	 * The cache is disposed before the reference is dropped, and it stays null until setCache
	 * assigns a new one.
	 */
	public void clearCache() {
		cache.dispose();
		this.cache = null;
	}

}
