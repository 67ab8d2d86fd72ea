/*
 * Click handler for the progress dialog's cancel button; it asks the dialog's attached view model
 * to stop the running save.
 */
package com.tordania.pdfview.reader.shell.save;

import android.view.View;

class SaveAsCancelClickListener implements View.OnClickListener {

    final SaveAsProgressDialog owner;

    SaveAsCancelClickListener(SaveAsProgressDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.viewModel.stopSave();
    }
}
