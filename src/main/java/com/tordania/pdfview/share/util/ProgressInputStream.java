/*
 * Wraps an InputStream and reports the bytes read to a ProgressListener through tasks posted on
 * TaskExecutor. Single-byte reads are counted when their posted task runs. Array reads are counted
 * at once, before their report is posted.
 */
package com.tordania.pdfview.share.util;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {
    long bytesRead = 0;
    ProgressListener listener;
    private InputStream stream;

    public interface ProgressListener {
        void onProgress(long bytesRead);
    }

    public ProgressInputStream(InputStream inputStream, ProgressListener progressListener) {
        stream = inputStream;
        listener = progressListener;
    }

    @Override
    public int read() throws IOException {
        int result = stream.read();
        if (listener != null) {
            TaskExecutor.getInstance().post(new ProgressIncrementTask(this));
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        // Only positive counts are added, so end of stream (-1) and zero-length reads leave the
        // total unchanged but still post a report. Example: reads of 512, then 300, then -1 give
        // totals of 512, 812 and 812. Each report reads the field when it runs, so it may already
        // see a later total.
        int bytesReadCount = stream.read(buffer, off, len);
        if (bytesReadCount > 0) {
            bytesRead += (long) bytesReadCount;
        }
        if (listener != null) {
            TaskExecutor.getInstance().post(new ProgressReportTask(this));
        }
        return bytesReadCount;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
