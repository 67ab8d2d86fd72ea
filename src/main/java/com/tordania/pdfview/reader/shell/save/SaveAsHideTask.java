/*
 * Sets the view model's progress LiveData to null, which SaveAsProgressObserver turns into
 * dismissing the save dialog. Because setValue is used, this must run on the main thread.
 */
package com.tordania.pdfview.reader.shell.save;

class SaveAsHideTask implements Runnable {
    final SaveAsViewModel model;

    SaveAsHideTask(SaveAsViewModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.progressLiveData.setValue(null);
    }
}
