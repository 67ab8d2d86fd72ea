/*
 * Two data binding adapters for ImageView: one sets a drawable directly, and the other passes it
 * to the app's image loader with center crop and both caches skipped.
 */
package com.tordania.pdfview.share.ui.widgets.pdffiles.ads;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tordania.pdfview.share.util.ImageLoader;

public class AdImageBinder {
    @BindingAdapter({"imageResourceDrawable"})
    public static void setImageResourceDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @BindingAdapter({"loadLocalImage"})
    public static void loadLocalImage(ImageView imageView, Drawable drawable) {
        // Both the disk and the memory cache are turned off, so every bind loads the drawable
        // afresh.
        ImageLoader.loadImageFromDrawable(imageView.getContext(), drawable, imageView, new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
    }
}
