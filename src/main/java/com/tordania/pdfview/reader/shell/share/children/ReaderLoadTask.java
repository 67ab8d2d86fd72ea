package com.tordania.pdfview.reader.shell.share.children;

/**
 * Acquires the reader service for the card page off the main thread.
 */
class ReaderLoadTask implements Runnable {
    final TSBaseFragment<?> fragment;

    ReaderLoadTask(TSBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The service is null once ReaderReleaseTask has run, and then nothing is acquired.
        if (fragment.readerService != null) {
            fragment.readerService.acquire();
        }
    }
}
