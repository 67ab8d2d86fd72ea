package com.tordania.pdfview.share.loader;

import com.tordania.pdfview.share.loader.request.BitmapRequest;

/**
 * 加载策略通用接口，所有具体的加载策略都要继承该接口并实现以下方法
 */
public interface BitmapLoader {

	/**
	 * 加载
	 * @param request 请求的参数集
	 */
	void load(BitmapRequest request);

	/**
	 * 从缓存中获取图片，返回是否获取成功
	 * @param request 请求的参数集
	 * @param isOnlyMemoryCache 如果为真，只从内存缓存获取
	 * @return boolean 是否成功
	 */
	boolean loadFromCache(BitmapRequest request, boolean isOnlyMemoryCache);

	/**
	 * 释放资源
	 */
	void dispose();

}
