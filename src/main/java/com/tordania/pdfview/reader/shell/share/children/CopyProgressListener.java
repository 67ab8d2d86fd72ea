/*
 * Captures the card's scroll view as an ARGB_8888 bitmap and writes it into the app's cache folder
 * under the fragment's share file name, in the fragment's compress format. The resulting path is
 * posted back through TaskExecutor to the callback. The path is an empty string when no bitmap was
 * made or when the write threw an IOException.
 */
package com.tordania.pdfview.reader.shell.share.children;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ScrollView;

import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the card on a background thread, writes it as a PNG into the cache folder and hands the
 * path (empty when nothing was made) to the callback on the main thread.
 */
class CopyProgressListener implements Runnable {
    final TSBaseFragment<?> fragment;
    final ScrollView scrollView;
    final TSBaseFragment.ImageReadyCallback callback;

    CopyProgressListener(TSBaseFragment<?> fragment, ScrollView scrollView,
            TSBaseFragment.ImageReadyCallback callback) {
        this.fragment = fragment;
        this.scrollView = scrollView;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays empty unless the file is written, so the callback can tell a failure from a
        // success.
        String path = "";
        Context context = scrollView.getContext();
        Bitmap bitmap = fragment.captureBitmap(scrollView, Bitmap.Config.ARGB_8888, false, fragment.maxRetries);
        if (bitmap != null) {
            // An earlier file with the same name in the cache folder is overwritten.
            File file = new File(context.getCacheDir(), fragment.shareFileName);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(fragment.compressFormat, 100, out);
                // Reached only when compress returns without an IOException, which leaves the path
                // empty.
                path = file.getAbsolutePath();
            } catch (IOException e) {
                Logger.error(fragment.logTag, "write share image", e);
            } finally {
                // Runs on both paths; out is still null if the stream could not be opened.
                FileCopier.closeQuietly(out);
            }
        }
        // A final copy, because the anonymous Runnable cannot capture the reassigned path.
        final String result = path;
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onImageReady(result);
            }
        });
    }
}
