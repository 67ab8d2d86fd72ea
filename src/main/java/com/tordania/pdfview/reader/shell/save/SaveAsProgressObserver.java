/*
 * LiveData observer that drives the save dialog: null or any negative value dismisses it, and any
 * other value becomes the displayed progress.
 */
package com.tordania.pdfview.reader.shell.save;

class SaveAsProgressObserver implements android.arch.lifecycle.Observer<Integer> {
    final SaveAsFragment fragment;

    SaveAsProgressObserver(SaveAsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer value) {
        // This null check has to come first, because unboxing null in the comparison below would
        // throw NullPointerException.
        if (value == null) {
            fragment.saveDialog.dismiss();
            return;
        }

        if (value < 0) {
            fragment.saveDialog.dismiss();
        } else {
            fragment.saveDialog.updateProgress(value);
        }
    }
}
