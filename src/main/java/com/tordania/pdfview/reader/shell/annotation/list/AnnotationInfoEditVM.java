package com.tordania.pdfview.reader.shell.annotation.list;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;

/**
 * View model of the annotation edit form: title is the text the form opened with, description the
 * text being edited; switchOn enables the confirm text once the edit differs from the title.
 */
public class AnnotationInfoEditVM {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableBoolean switchOn = new ObservableBoolean();
    private final Callback callback;

    public AnnotationInfoEditVM(Callback callback) {
        this.callback = callback;
    }

    public void afterTextChanged(Editable text) {
        // Typing back the opening text turns switchOn off again.
        switchOn.set(!TextUtils.equals(text.toString(), title.get()));
    }

    public void onTitleClicked() {
        // Does nothing while the text still equals the opening text.
        if (switchOn.get()) {
            callback.onConfirm();
        }
    }

    public void onSaveClicked() {
        callback.onReset();
    }

    public void onIconClicked() {
        callback.onBackPressed();
    }

    public interface Callback {
        void onConfirm();

        void onReset();

        boolean onBackPressed();
    }
}
