/*
 * Shows the progress of copying the file named by the "src" argument to "dst". onBindingReady gets
 * the ExternalBackupModel scoped to this fragment and feeds its progress LiveData into the bar and
 * the status text. It then starts or rejoins the copy with a BackupSubscriber, which fills
 * subscription and reports through callback. A title click disposes the subscription, tells the
 * model to stop and dismisses the dialog.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument.backup;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.ExternalBackupBinding;

import java.util.Locale;

public class ExternalBackupDialog extends BaseDialog<ExternalBackupBinding> implements View.OnClickListener {
    PathCallback callback;
    io.reactivex.disposables.Disposable subscription;
    private ExternalBackupBinding binding2;
    private ExternalBackupModel viewModel;
    private String progressFormat;

    @Override
    public void onClick(View v) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }

        viewModel.cancel();
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_external_backup_layout;
    }

    @Override
    public void onBindingReady(ExternalBackupBinding binding) {
        // Outside touches and cancel do not close it, and isBlockingBack() also blocks back, so
        // only completion or a title click closes it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        binding2 = binding;
        progressFormat = getString(R.string.home_mobile_external_backup_progress_format);
        viewModel = ViewModelProviders.of(this).get(ExternalBackupModel.class);
        binding2.setViewModel(viewModel);

        viewModel.getProgress().observe(this, integer -> {
            binding2.progressBar.setProgress(integer);
            binding2.status.setText(String.format(Locale.getDefault(), progressFormat, integer));
        });

        binding2.title.setOnClickListener(this);

        Bundle extra = getArguments();
        if (extra != null) {
            // Without arguments no copy starts and the dialog only shows the bar.
            viewModel.startBackup(extra.getString("src"), extra.getString("dst"), new BackupSubscriber(this, extra));
        }
    }

    @Override
    public void onDestroyView() {
        // A dialog recreated on rotation subscribes again, so this one lets go of the copy's result.
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public boolean isBlockingBack() {
        return true;
    }

}
