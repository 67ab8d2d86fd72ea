/*
 * Row model for one file in the failed list; it exposes the file name and an observable selected
 * flag that SendFailedVM listens to.
 */
package com.tordania.pdfview.wifi.transfer.ui.send;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import java.io.File;

public class SendFileItem {
    public ObservableBoolean selected = new ObservableBoolean();
    public ObservableField<String> name = new ObservableField<>();
    private File file;

    public SendFileItem(File file) {
        this.file = file;
        name.set(file.getName());
    }

    public File getFile() {
        return file;
    }

    public void toggleSelected() {
        selected.set(!selected.get());
    }
}
