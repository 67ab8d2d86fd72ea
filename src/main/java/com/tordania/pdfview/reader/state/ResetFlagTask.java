/*
 * Clears ReaderState's busy flag, which ends the one-second lockout that setLockedDelayed starts.
 */
package com.tordania.pdfview.reader.state;

class ResetFlagTask implements Runnable {
    final ReaderState readerState;

    ResetFlagTask(ReaderState readerState) {
        this.readerState = readerState;
    }

    @Override
    public void run() {
        this.readerState.busy.set(false);
    }
}
