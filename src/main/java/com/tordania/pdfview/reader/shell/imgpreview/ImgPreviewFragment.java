/*
 * Routed fragment that shows a full-screen image preview. onViewReady reads the path from the
 * arguments and submits LoadImageTask on the IO pool. That task decodes the file through
 * decodeBitmap and calls showBitmap, which posts a ShowBitmapTask through the share TaskExecutor
 * to set the image view. onReleaseLayout undoes this by removing listeners, cancelling the load
 * future and removing any pending show runnable.
 */
package com.tordania.pdfview.reader.shell.imgpreview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.KImageViewBinding;
import com.tordania.pdfview.reader.util.BitmapUtils;
import com.tordania.pdfview.reader.shell.common.ShellFragment;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;
import android.text.TextUtils;
import editors.ads.threadpool.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.Future;

@Route(path = "/pdf/shell/ImgPreviewFragment")
public class ImgPreviewFragment extends ShellFragment<KImageViewBinding> {

    /**
     * Argument key under which the caller puts the image file path.
     */
    public static String EXTRA_IMAGE_PATH = "com.pdfreader.pdfviewer.pdfeditor.document_extra_image_paths";

    /**
     * Future of the background decode, cancelled with interruption on release.
     */
    private Future loadTask = null;

    /**
     * Last posted show runnable, kept so it can be removed before it runs.
     */
    private Runnable showTask = null;

    /**
     * Read by ImageLongClickListener; it is set only when loadImage accepts a non-empty path.
     */
    String imagePath = null;
    @Override
    protected int getLayoutId() {
        return R.layout.pdf_img_preview_fragment;
    }

    private void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }


    private void cancelShow() {
        if ( showTask != null) {
            // Removing the queued runnable stops a pending bitmap from being applied after the
            // layout is released.
            com.tordania.pdfview.share.util.TaskExecutor.getInstance().removeCallback(showTask);
        }
        showTask = null;
    }


    private void loadImageFromArguments() {
        Bundle bundle = getArguments();
        loadImage(bundle.getString(EXTRA_IMAGE_PATH));
    }

    private void bindListeners() {
        binding.imageView.setOnLongClickListener(new ImageLongClickListener(this));

        binding.imageView.setOnOutsidePhotoTapListener(new ImgOutsideTapListener(this));

        binding.imageView.setOnClickListener(new BackClickListener(this));
    }

    private void unbindListeners() {
        if (this.binding.imageView != null) {
            this.binding.imageView.setOnLongClickListener(null);
            this.binding.imageView.setOnOutsidePhotoTapListener(null);
        }

    }

    @Override
    public void onReleaseLayout() {
        unbindListeners();
        cancelLoad();
        cancelShow();
    }

    @Override
    public void onViewReady(View view) {
        // Loading starts before the listeners are bound; the long-press dialog relies on
        // imagePath, which loadImage sets synchronously.
        loadImageFromArguments();
        bindListeners();
    }

    void showBitmap(Bitmap bitmap) {
        Logger.debug("ImgPreviewFragment", "onRefresh");
        // Dropping any queued show first leaves only the newest bitmap waiting to be applied.
        cancelShow();
        showTask = new ShowBitmapTask(this, bitmap);
        com.tordania.pdfview.share.util.TaskExecutor.getInstance().post(showTask);
    }

    private void loadImage(String imgPath) {
        // A null or empty path only logs, leaving imagePath and loadTask unchanged.
        if (imgPath == null || TextUtils.isEmpty(imgPath)) {
            Logger.error("ImgPreviewFragment", "Ignore, loadImg imgPath = " + imgPath);
            return;
        }
        this.imagePath = imgPath;
        loadTask = TaskExecutor.submitIo(new LoadImageTask(this, imgPath));
    }

    /**
     * Runs on the IO thread. It returns null for a null or empty path, a missing file, a
     * FileNotFoundException, or data BitmapFactory cannot decode. The stream is closed in the
     * finally block whichever branch exits.
     */
    Bitmap decodeBitmap(String imgPath) {
        if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
            File imgFile = new File(imgPath);
            if (!imgFile.exists()) {
                Logger.error("ImgPreviewFragment", "Ignore, loadImg imgFile is not exists");
                return null;
            } else {
                FileInputStream imageFileStream = null;
                Bitmap bitmap;
                try {
                    imageFileStream = new FileInputStream(imgFile);
                    bitmap = BitmapFactory.decodeStream(imageFileStream, null, BitmapUtils.getBitmapOptions(imageFileStream, this.getContext()));
                } catch (FileNotFoundException e) {
                    Logger.error("ImgPreviewFragment", "getImgPreviewFromFile decode bitmap failed", e);
                    bitmap = null;
                    return bitmap;
                } finally {
                    FileCopier.closeQuietly(imageFileStream);
                }

                return bitmap;
            }
        } else {
            Logger.error("ImgPreviewFragment", "Ignore, loadImg imgPath = " + imgPath);
            return null;
        }
    }
}
