/*
 * Wraps Glide loads of a URL, file, resource id or drawable into an ImageView. Each load is tied
 * to the given context's lifecycle through Glide.with.
 */
package com.tordania.pdfview.share.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader {

	/**
	 * Loads with Glide's default options, without centerCrop or a chosen disk cache strategy.
	 */
	@SuppressWarnings("deprecation")
	public static void loadImageFromUrl(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}

	/**
	 * Returns a new options object on every call, so callers may change it without affecting
	 * others. It differs from createDefaultOptions by skipping the memory cache and by
	 * DiskCacheStrategy.NONE in place of AUTOMATIC.
	 */
	public static RequestOptions createSkipMemoryOptions() {
		RequestOptions options = new RequestOptions()
						.skipMemoryCache(true)
						.centerCrop()
						.diskCacheStrategy(DiskCacheStrategy.NONE);
		return options;
	}

	public static void loadImage(Context context, String url, ImageView imageView, RequestOptions options) {
		 // Builds the request for the URL, applies the caller's options, then starts the load into
		 // the view.
		 RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
		 requestBuilder.apply(options);
		 requestBuilder.into(imageView);
	}

	public static void loadImageFromFile(Context context, File file, ImageView imageView, RequestOptions options) {
		RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(file);
		requestBuilder.apply(options);
		requestBuilder.into(imageView);
	}

	public static void loadImageFromResource(Context context, int resImd, ImageView imageView, RequestOptions options) {
		// The id is boxed so that Glide treats it as a resource id.
		RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(Integer.valueOf(resImd));
		requestBuilder.apply(options);
		requestBuilder.into(imageView);
	}

	public static void loadImageFromDrawable(Context context, Drawable drawable, ImageView imageView, RequestOptions options) {
		RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(drawable);
		requestBuilder.apply(options);
		requestBuilder.into(imageView);
	}

	/**
	 * Returns a new instance on every call, with center cropping and Glide's automatic disk
	 * caching.
	 */
	public static RequestOptions createDefaultOptions() {
		RequestOptions options = new RequestOptions().centerCrop()
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

		return options;
	} 
}
