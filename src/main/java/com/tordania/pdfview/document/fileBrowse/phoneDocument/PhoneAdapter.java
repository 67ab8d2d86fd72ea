/*
 * List adapter for the phone folder browser. Folder rows get the entry's name, a fixed folder icon
 * and a click listener that descends into that folder through the shared PhoneViewModel. Every
 * bound holder receives the checkable flag. setViewModel must run before any folder row is
 * clicked, because PathItemClickListener reads viewModel. setCheckable only affects holders bound
 * after the call.
 */
package com.tordania.pdfview.document.fileBrowse.phoneDocument;

import android.app.Activity;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.RadarItemBinding;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.document.fileBrowse.adapter.DocumentItemBinder;

import java.util.List;

public class PhoneAdapter extends BaseDocumentAdapter {

    PhoneViewModel viewModel;
    /**
     * Defaults to true. It is applied to each holder in onHolderBound rather than stored per row.
     */
    private boolean checkable = true;

    public PhoneAdapter(Activity activity, boolean labelsEnabled) {
        super(activity, labelsEnabled);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setViewModel(PhoneViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void bindDirectoryItem(RadarItemBinding binding, DirectoryEntry item, List<Object> payloads) {
        super.bindDirectoryItem(binding, item, payloads);
        // For a null item, only the base class binding is applied and no click listener is set.
        if (item != null) {
            binding.titleText.setText(item.name);
            binding.radarIcon.setImageResource(R.drawable.public_file_icon);
            binding.getRoot().setOnClickListener(new PathItemClickListener(this, item));
        }
    }

    @Override
    public void onHolderBound(DocumentItemBinder holder) {
        holder.setCheckable(checkable);
    }

}
