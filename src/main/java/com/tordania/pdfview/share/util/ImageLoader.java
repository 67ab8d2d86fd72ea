package com.tordania.pdfview.share.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

/**
 * Each loader starts a request from context and a source, then applies options, then passes the
 * image view. Options must be applied before the view.
 */
public class ImageLoader {

	@SuppressWarnings("deprecation")
	public static void loadImageFromUrl(Context context, String url, ImageView imageView) {
		com.bumptech.glide.c_2.b(context).a(url).a(imageView);
	}

	/**
	 * Returns a new options object on every call, so callers may change it without affecting
	 * others. It differs from createDefaultOptions by the extra a(true) and by q.b in place of
	 * q.e.
	 */
	public static com.bumptech.glide.e.e_2 createSkipMemoryOptions() {
		com.bumptech.glide.e.e_2 options = new com.bumptech.glide.e.e_2()
						.a(true)
						.b()
						.a(com.bumptech.glide.load.b.q.b);
		return options;
	}

	public static void loadImage(Context context, String url, ImageView imageView, com.bumptech.glide.e.e_2 options) {
		 com.bumptech.glide.k<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.c_2.b(context).a(url);
		 requestBuilder.a(options);
		 requestBuilder.a(imageView);
	}

	public static void loadImageFromFile(Context context, File file, ImageView imageView, com.bumptech.glide.e.e_2 options) {
		com.bumptech.glide.k<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.c_2.b(context).a(file);
		requestBuilder.a(options);
		requestBuilder.a(imageView);
	}

	/**
	 * resImd is boxed to Integer before it is passed.
	 */
	public static void loadImageFromResource(Context context, int resImd, ImageView imageView, com.bumptech.glide.e.e_2 options) {
		com.bumptech.glide.k<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.c_2.b(context).a(Integer.valueOf(resImd));
		requestBuilder.a(options);
		requestBuilder.a(imageView);
	}

	public static void loadImageFromDrawable(Context context, Drawable drawable, ImageView imageView, com.bumptech.glide.e.e_2 options) {
		com.bumptech.glide.k<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.c_2.b(context).d(drawable);
		requestBuilder.a(options);
		requestBuilder.a(imageView);
	}

	public static com.bumptech.glide.e.e_2 createDefaultOptions() {
		com.bumptech.glide.e.e_2 options = new com.bumptech.glide.e.e_2().b()
						.a(com.bumptech.glide.load.b.q.e);

		return options;
	} 

}
