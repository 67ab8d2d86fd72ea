/*
 * Backs the label-edit layout. A text watcher on the given field keeps canSave true while the
 * trimmed text is non-empty. The save click renames label tagId to that trimmed text, and
 * deleteTag removes the label; each finishes the activity once LabelManager calls back.
 * confirmExit only closes the screen.
 */
package com.tordania.pdfview.document.label.labelModify;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tordania.pdfview.document.label.LabelManager;

/**
 * Renames or deletes one label (tagId): the name is read from the edit field, and saving is
 * possible while that field holds text.
 */
public class LabelModifyVM {
    /**
     * Starts false and changes only on a text change, such as the activity's setText, which runs
     * after this object is built and so turns it true for a non-empty name.
     */
    private final ObservableBoolean canSave = new ObservableBoolean();
    private final Activity activity;
    private final String tagId;
    private final EditText nameEdit;

    public LabelModifyVM(Activity activity, String tagId, EditText nameEdit) {
        this.activity = activity;
        this.tagId = tagId;
        this.nameEdit = nameEdit;
        nameEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text, such as three spaces, keeps saving disabled.
                canSave.set(!TextUtils.isEmpty(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    public ObservableBoolean getCanSave() {
        return canSave;
    }

    public void onSaveClick(View view) {
        // The name is trimmed again here, matching the test that enabled saving.
        LabelManager.renameLabel(activity, tagId, nameEdit.getText().toString().trim(), renamed -> activity.finish());
    }

    public void deleteTag() {
        LabelManager.deleteLabel(activity, tagId, deleted -> activity.finish());
    }

    public void confirmExit() {
        activity.finish();
    }
}
