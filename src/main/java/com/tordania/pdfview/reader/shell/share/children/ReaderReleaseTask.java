package com.tordania.pdfview.reader.shell.share.children;

/**
 * Gives the reader service back once the card page is gone.
 */
class ReaderReleaseTask implements Runnable {
    final TSBaseFragment<?> fragment;

    ReaderReleaseTask(TSBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.readerService != null) {
            fragment.readerService.release();
            // Cleared so that a second run releases nothing more.
            fragment.readerService = null;
        }
    }
}
