/*
 * Progress dialog for a running save that stays open on back presses and outside touches. It shows
 * a percentage in the public_progress_format string, and its cancel button stops the save through
 * the attached view model. On dismissal it clears that model's saving flag, detaches it and resets
 * the bar to 0. setViewModel must be called before show, or cancel and dismiss cannot reach the
 * model.
 */
package com.tordania.pdfview.reader.shell.save;

import android.content.Context;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.ProgressBindingBase;
import com.tordania.pdfview.share.ui.dialog.BaseDialog;

import java.util.Locale;

class SaveAsProgressDialog extends BaseDialog<ProgressBindingBase> {

    /**
     * Loaded in setupViews, so updateProgress depends on setupViews having run first.
     */
    private String progressFormat;

    SaveAsViewModel viewModel;

    public SaveAsProgressDialog(Context context) {
        super(context, R.style.ActionDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_save_as_progress_layout_dialog;
    }

    @Override
    protected void setupViews() {
        setCanceledOnTouchOutside(false);
        progressFormat = getContext().getString(R.string.public_progress_format);
        binding.cancel.setOnClickListener(new SaveAsCancelClickListener(this));
    }


    @Override
    public void onBackPressed() {
        // disable back key
    }

    @Override
    public void dismiss() {
        if (viewModel != null) {
            viewModel.setSaving(false);
        }
        // After detaching, a second dismiss skips setSaving, and setViewModel is needed again
        // before the next show.
        viewModel = null;
        super.dismiss();
        // Resetting after super.dismiss leaves the bar and text at 0 for the next time the dialog
        // is shown.
        updateProgress(0);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setViewModel(SaveAsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    void updateProgress(int progress) {
        binding.progress.setProgress(progress);
        binding.tvProgress.setText(String.format(Locale.getDefault(), progressFormat, progress));
    }

}
