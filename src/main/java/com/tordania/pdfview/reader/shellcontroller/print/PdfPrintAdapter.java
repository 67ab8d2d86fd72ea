/*
 * Print adapter that sends an existing PDF file, byte for byte, to the print framework's
 * destination. onLayout reports the document by name with a page count of 0 and records whether
 * the media size changed; WriteTask later reads and clears that flag, so the two share state
 * across threads. onWrite cancels any unfinished earlier write, then runs a new WriteTask on the
 * IO executor and keeps its Future so onFinish or the next onWrite can cancel it. The task copies
 * the file, then reports failure, cancellation or the written page ranges through the callback.
 */
package com.tordania.pdfview.reader.shellcontroller.print;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;
import editors.ads.threadpool.TaskExecutor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Future;

/**
 * Item that handles the document adapter when doing the print in KitKat or
 * above.
 */
public class PdfPrintAdapter extends PrintDocumentAdapter {

    private String fileName;
    private String filePath;

    // Print Doc adapter helpers
    boolean mediaSizeChanged;
    /**
     * At most one write is tracked at a time; each onWrite replaces both fields.
     */
    private WriteTask writeTask = null;
    private Future writeFuture = null;

    /**
     * The constructor of PdfPrintAdapter.
     *
     * @param fileName file name
     * @param filePath file Path
     */
    public PdfPrintAdapter(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Cancels with interruption only a write still running; the Future is cleared either way.
        if (writeFuture != null && !writeFuture.isDone() && !writeFuture.isCancelled()) {
            writeFuture.cancel(true);
        }
        writeFuture = null;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle metadata) {
        // Recomputed on every layout and passed to onLayoutFinished as its changed argument.
        mediaSizeChanged = false;
        if (isMediaSizeChanged(oldAttributes, newAttributes)) {
            mediaSizeChanged = true;
        }
        // Cancellation is checked after the media-size check, so the flag is updated even for a
        // cancelled layout.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        } else {
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(fileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(0).build();
            callback.onLayoutFinished(info, mediaSizeChanged);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // An unfinished earlier write is cancelled before starting the next, so two tasks do not
        // write at once through this adapter's tracking.
        if (writeFuture != null && !writeFuture.isDone() && !writeFuture.isCancelled()) {
            writeFuture.cancel(true);
        }
        writeFuture = null;

        if (writeTask != null) {
            writeTask = null;
        }
        writeTask = new WriteTask(pages, destination, cancellationSignal, callback);
        writeFuture = TaskExecutor.submitIo(writeTask);
    }

    boolean isMediaSizeChanged(PrintAttributes oldAttributes, PrintAttributes newAttributes) {
        // A missing new media size counts as changed; otherwise the sizes are compared with
        // equals, so A4 to A4 gives false and A4 to Letter gives true.
        PrintAttributes.MediaSize size = newAttributes.getMediaSize();
        if (size == null) {
            return true;
        }
        return !size.equals(oldAttributes.getMediaSize());
    }

    private class WriteTask implements Runnable {

        private PageRange[] pageRanges;
        private ParcelFileDescriptor descriptor;
        private CancellationSignal signal;
        private WriteResultCallback callback;

        public WriteTask(PageRange[] pages, ParcelFileDescriptor destination,
                         CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
            this.pageRanges = pages;
            this.descriptor = destination;
            this.signal = cancellationSignal;
            this.callback = writeResultCallback;
        }

        @Override
        public void run() {
            FileInputStream in = null;
            FileOutputStream out = null;
            Logger.info("PdfPrintDocumentAdapter", " WriteTask start");
            // Cancellation is checked before copying only when the last layout changed the media
            // size; the flag is cleared so later writes skip this check.
            if (mediaSizeChanged) {
                if (signal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                mediaSizeChanged = false;
            }
            try {
                in = new FileInputStream(filePath);
                out = new FileOutputStream(descriptor.getFileDescriptor());

                // Copies in 64 KiB chunks until read returns no more bytes.
                final byte[] buffer = new byte[65536];
                int bytesRead;
                while ((bytesRead = in.read(buffer)) > 0) {
                    out.write(buffer, 0, bytesRead);
                }
            } catch (IOException ioex) {
                Logger.error("PdfPrintDocumentAdapter", "onWrite error ", ioex);
                // On an IO error the failure is reported and the task returns; the finally block
                // still closes both streams.
                callback.onWriteFailed(ioex.toString());
                return;
            } finally {
                FileCopier.closeQuietly(in);
                FileCopier.closeQuietly(out);
            }
            // Cancellation is checked again once the copy is done, so a cancel during copying is
            // reported as cancelled rather than finished.
            if (signal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // No ranges requested is reported as one range from page 0 to Integer.MAX_VALUE,
                // covering every page.
                if (pageRanges == null || pageRanges.length == 0) {
                    pageRanges = new PageRange[1];
                    pageRanges[0] = new PageRange(0, Integer.MAX_VALUE);
                }
                callback.onWriteFinished(pageRanges);
            }
            Logger.info("PdfPrintDocumentAdapter", " WriteTask finish ");
        }
    }
}
