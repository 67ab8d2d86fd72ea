/*
 * A registry mapping each URI scheme to the BitmapLoader that handles it, created lazily as a
 * singleton with a FileLoader under "file". Schemes without a registered loader get one shared
 * NullLoader. clear empties and drops the map and resets the singleton, so the next getInstance
 * builds a new registry.
 */
package com.tordania.pdfview.share.loader;

import android.support.v4.util.ArrayMap;

import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;

/**
 * 加载策略管理器，可动态注册，解注册
 */
public class LoaderManager {

	private static LoaderManager instance;

	private ArrayMap<String, BitmapLoader> loaders = new ArrayMap<>();
	private BitmapLoader fallbackLoader = null;

	private LoaderManager() {
		register("file", new FileLoader());
	}

	public static LoaderManager getInstance() {
		if (instance == null) {
			synchronized (LoaderManager.class) {
				if (instance == null) {
					instance = new LoaderManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 注册自定义加载策略
	 * @param scheme schema
	 * @param loader 加载器
	 */
	public final synchronized void register(String scheme, BitmapLoader loader) {
		if (loaders != null) {
			// Registering a scheme a second time replaces the earlier loader without disposing it.
			loaders.put(scheme, loader);
			ImageLoaderLog.info("LoaderManager", "register , schema = " + scheme + " , loader = " + loader);
		}
	}

	/**
	 * 根据scheme动态获取加载策略，不存在的scheme返回一个空实现
	 * @param scheme scheme
	 * @return 返回图片加载器
	 */
	public BitmapLoader getLoader(String scheme) {
		if (loaders.containsKey(scheme)) {
			return loaders.get(scheme);
		}

		/** 如果非支持的协议，不会有任何加载策略 */
		ImageLoaderLog.warn("LoaderManager", "getLoader error , reason : scheama = " + scheme);
		if (fallbackLoader == null) {
			fallbackLoader = DefaultLoaderHolder.defaultLoader;
		}
		return fallbackLoader;
	}

	/**
	 * 公开暴露接口，注销自定义加载器
	 * @param scheme scheme
	 */
	public final synchronized void unregister(String scheme) {
		if (loaders != null) {

			// The scheme must already be registered: remove returns null otherwise, and the
			// dispose call then throws NullPointerException.
			loaders.remove(scheme).dispose();
			ImageLoaderLog.debug("LoaderManager", "unregister , schema = " + scheme);

		}
	}

	/**
	 * 清除所有加载器并释放实例
	 */
	public void clear() {
		if (loaders != null) {
			loaders.clear();
			loaders = null;
		}
		fallbackLoader = null;
		instance = null;
	}

	/**
	 * The holder class delays creating the NullLoader until getLoader first needs it, relying on
	 * JVM class initialisation for thread-safe setup.
	 */
	private static class DefaultLoaderHolder {
		public static NullLoader defaultLoader = new NullLoader();
	}
}
