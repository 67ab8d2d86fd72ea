/*
 * Turns FileReceiveSession callbacks into updates of per-file view models and of the overall
 * progress text on the activity. onStart installs a fresh latch and posts adapter creation to the
 * UI thread, and getItem blocks on that latch until the adapter exists. Progress callbacks add
 * per-file byte deltas into a session total to derive an overall percentage from the size
 * announced in onStart.
 */
package com.tordania.pdfview.wifi.transfer.ui;

import com.tordania.pdfview.wifi.transfer.FileReceiveSession;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class ReceiveSessionListener implements FileReceiveSession.ReceiverListener {
    /**
     * Bytes of the current file already added to totalSize; onFileStart resets it to 0 so the
     * deltas start over for each file.
     */
    long lastBytes;
    long expectedSize;
    /**
     * Running byte total over every file in this listener's session, compared with expectedSize.
     */
    long totalSize;
    FileItemViewModel currentItem;
    final WifiReceiveActivity activity;

    ReceiveSessionListener(WifiReceiveActivity activity) {
        this.activity = activity;
    }

    private FileItemViewModel getItem(File file) {
        // The adapter is created on the UI thread; wait for it before looking up items
        if (activity.adapter == null) {
            try {
                activity.readyLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return activity.adapter.findItem(file);
    }

    @Override
    public void onStart(long expectedSize, List<File> fileList) {
        // The latch is created before the UI task is posted, so the FileListUpdateTask counts down
        // the same latch that getItem will wait on.
        activity.readyLatch = new CountDownLatch(1);
        activity.runOnUiThread(new FileListUpdateTask(this, fileList));
        this.expectedSize = expectedSize;
    }

    @Override
    public void onFileDone(File file) {
        getItem(file).markReceiving();
    }

    @Override
    public void onFileStart(File file) {
        // Kept in a field so onProgress can update the current row without another lookup.
        currentItem = getItem(file);
        currentItem.markConnecting();
        lastBytes = 0;
    }

    @Override
    public void onProgress(File file, long downloadedBytes, long totalBytes) {
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25; the long arithmetic avoids overflow before the cast.
        int progressPercent = (int) ((downloadedBytes * 100) / totalBytes);
        currentItem.progress.set(progressPercent);

        // Adds only the bytes new since the previous callback: reports of 300 and then 800 add 300
        // and then 500.
        totalSize += (downloadedBytes - lastBytes);
        lastBytes = downloadedBytes;

        // Example: totalSize 3000 against an expectedSize of 12000 shows "25%".
        int totalProgress = (int) ((totalSize * 100) / expectedSize);
        activity.viewModel.progress.set(totalProgress + "%");
    }

    @Override
    public void onFileError(Throwable throwable, File file) {
        getItem(file).markDone();
    }

    @Override
    public void onFinished(int successCount, int failCount, long failedSize) {
        // Any success shows the result summary; zero successes is shown as a connection error
        // instead.
        if (successCount > 0) {
            activity.viewModel.showReceiveResult(successCount, failCount, failedSize);
        } else {
            activity.viewModel.showConnectError();
        }
        activity.adapter.startAll();

        activity.reportTransferResult(successCount, failCount);
        // Unregistering here means the later call in onDestroy finds the field null and does
        // nothing.
        activity.unregisterWifiReceiver();
    }

}
