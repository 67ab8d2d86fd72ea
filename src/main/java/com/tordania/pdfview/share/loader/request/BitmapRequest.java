/*
 * Represents one request to show an image URI in an ImageView, and is run as a Runnable. The
 * constructor tags the view with the URI and derives a cache key from it. run() does nothing if
 * the request was cancelled or the view is gone, hidden or now bound to another URI. Otherwise it
 * picks a BitmapLoader by the URI's scheme and hands itself over. The loading placeholder, bitmap
 * and error placeholder are each shown by posting one UI task through TaskExecutor. Only the
 * newest posted task is kept, and posting one removes the previous one. Equality and hashing
 * depend only on the URI.
 */
package com.tordania.pdfview.share.loader.request;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tordania.pdfview.share.config2.ImageSize;
import com.tordania.pdfview.share.core.ImageLoader;
import com.tordania.pdfview.share.loader.BitmapLoader;
import com.tordania.pdfview.share.loader.LoaderManager;
import com.tordania.pdfview.share.loader.decode.ImageLoaderLog;
import com.tordania.pdfview.share.loader.decode.ImageViewHelper;
import com.tordania.pdfview.share.loader.decode.KeyGenerator;
import com.tordania.pdfview.share.util.TaskExecutor;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 一个BitmapRequest表示，显示给定ImageView图片的一次请求
 */
public class BitmapRequest implements Runnable {

    /**
     * Holds resource ids rather than sizes: width is the loading placeholder and height is the
     * error placeholder, as the placeholder tasks read them; a value of 0 or less means none.
     */
    public ImageSize placeholder;

    public ImageLoader.OnImageLoadedListener listener;

    public String uri = "";

    public String key = "";

    /**
     * Weak, so a queued request does not keep the view alive; every read of it may return null
     * once the view is collected.
     */
    private Reference<ImageView> imageViewRef;

    public boolean placeholderShown = false;

    /**
     * Volatile so that cancel() called on one thread is seen by run() on another.
     */
    private volatile boolean cancelled = false;

    private AtomicLong requestId = null;

    /**
     * The last UI task posted; cancelPending removes it from TaskExecutor before a new one is
     * posted and on cancel.
     */
    private Runnable pendingTask = null;

    public BitmapRequest(ImageView imageView, String imageUri,
            ImageSize placeholder, ImageLoader.OnImageLoadedListener listener) {
        imageViewRef = new WeakReference<>(imageView);
        this.placeholder = placeholder;
        this.listener = listener;
        this.uri = imageUri;
        // The tag marks the view as bound to this URI; isTargetVisible compares it later to drop
        // requests for a view that has been reused.
        imageView.setTag(uri);

        this.key = KeyGenerator.generate(this.uri);
    }

    private String parseScheme(String imageUri) {
        if (imageUri.contains("://")) {
            return imageUri.split("://")[0];
        } else {
            ImageLoaderLog.warn("BitmapRequest", "wrong scheme, image uri is : " + imageUri);
        }
        return "";
    }

    private boolean hasLoadingPlaceholder(ImageSize placeholder) {
        return placeholder != null
                && placeholder.width > 0;
    }

    private boolean hasErrorPlaceholder(ImageSize placeholder) {
        return placeholder != null && placeholder.height > 0;
    }

    private void cancelPending() {
        if (pendingTask != null) {
            TaskExecutor.getInstance().removeCallback(pendingTask);
            pendingTask = null;
        }
    }

    private BitmapLoader getFetcher() {
        String scheme = parseScheme(uri);
        return LoaderManager.getInstance().getLoader(scheme);
    }

    public int getTargetHeight() {
        return ImageViewHelper.getTargetHeight(imageViewRef.get());
    }

    public int getTargetWidth() {
        return ImageViewHelper.getTargetWidth(imageViewRef.get());
    }

    public boolean isTargetVisible() {
        // the tag check skips views that have since been bound to another uri
        return imageViewRef.get() != null
                && imageViewRef.get().getVisibility() == View.VISIBLE
                && imageViewRef.get().getTag().equals(uri);
    }

    public ImageView getImageView() {
        return imageViewRef.get();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Compares exact classes, so a subclass instance never equals a BitmapRequest.
        if (BitmapRequest.class != o.getClass()) {
            return false;
        }
        BitmapRequest request = (BitmapRequest) o;
        // Two requests with null URIs count as equal, matching hashCode, which maps a null URI to
        // 0.
        if (uri == null) {
            if (request.uri != null) {
                return false;
            }
        } else if (!uri.equals(request.uri)) {
            return false;
        }
        return true;
    }

    /**
     * 从加载器获取一个缓存的bitmap，如果有，那么放到自己的展位图中
     */
    public boolean loadFromCache() {
        // The same scheme lookup as in run(), so the cache check and the full load use the same
        // loader.
        BitmapLoader fetcher = getFetcher();
        return fetcher.loadFromCache(this, true);
    }

    /**
     * 显示加载失败的提示图片
     */
    public void showErrorPlaceholder() {
        if (hasErrorPlaceholder(placeholder)) {
            // Removes a queued loading placeholder or bitmap task so it cannot run after the error
            // image and cover it.
            cancelPending();
            pendingTask = new ErrorPlaceholderTask(this);
            TaskExecutor.getInstance().post(pendingTask);
        } else {
            ImageLoaderLog.warn("BitmapRequest", "showLoadFailedImg: there is no vaild error_place_holder");
        }
    }

    /**
     * 显示加载中展位图片
     */
    public void showLoadingPlaceholder() {
        // The loading placeholder is only posted while the view is visible and still tagged with
        // this URI; the error path has no such check.
        if (isTargetVisible()
                && hasLoadingPlaceholder(placeholder)) {
            cancelPending();
            pendingTask = new LoadingPlaceholderTask(this);
            TaskExecutor.getInstance().post(pendingTask);
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uri == null) ? 0 : uri.hashCode());
        // Only the URI affects the result; the two extra multiplications by 31 are constant.
        // Example: a null URI gives 31, then 961, then 29791.
        result = prime * result;
        // The missing view is only logged, with a new Exception for its stack trace; the hash
        // value does not change.
        if(imageViewRef == null || imageViewRef.get() == null){
            ImageLoaderLog.error("BitmapRequest", "hashCode: mImageViewRef = " + imageViewRef,
                    new Exception());
        }
        result = prime * result;
        return result;
    }

    @Override
    public void run() {
        // Rechecked when the request actually runs, because the view may have been hidden,
        // collected or rebound after it was queued.
        if (cancelled || !isTargetVisible()) {
            ImageLoaderLog.info("BitmapRequest",
                    "Ignore ,reason : the request is cancel or imageview is invisible ,uri = " + uri);
            return;
        }
        BitmapLoader fetcher = getFetcher();
        fetcher.load(this);
    }

    public void showBitmap(Bitmap bitmap) {
        // Replaces any queued placeholder task so a late placeholder cannot overwrite the bitmap.
        cancelPending();
        pendingTask = new BitmapShowTask(this, bitmap);
        TaskExecutor.getInstance().post(pendingTask);
    }

    public void cancel() {
        // Stops a run() that has not started yet and removes the queued UI task; the loader itself
        // is not touched here.
        cancelled = true;
        cancelPending();
    }

    @Override
    public String toString() {
        return " imageUri = " + uri;
    }

}
