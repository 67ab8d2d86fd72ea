/*
 * Sets the progress LiveData to -1; SaveAsProgressObserver treats any negative value, like null,
 * as a dismissal.
 */
package com.tordania.pdfview.reader.shell.save;

class SaveAsProgressResetTask implements Runnable {
    final SaveAsViewModel model;

    SaveAsProgressResetTask(SaveAsViewModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.progressLiveData.setValue(-1);
    }
}
