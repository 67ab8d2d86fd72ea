package com.tordania.pdfview.share.ui.dialog;

/**
 * Drops the builder's last reference to the dialog's input button once the dialog is gone.
 */
class ReleaseTask implements Runnable {

    private final PDFDialogBuilder builder;

    /**
     * The builder keeps only this reference; the task clears it after the dialog is gone.
     */
    ReleaseTask(PDFDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        // Once the field is cleared, the button can be collected if nothing else holds it.
        builder.lastButtonRef = null;
    }
}
