/*
 * Recycler adapter for the send list; it shows the view model's FileItemViewModel rows and lets
 * the fragment find a row by its file to update its state.
 */
package com.tordania.pdfview.wifi.transfer.ui.send;

import android.content.Context;

import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.databinding.TransferItemBinding;
import com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel;

import java.io.File;
import java.util.List;

public class WifiSendAdapter extends BaseRecyclerAdapter<FileItemViewModel, TransferItemBinding> {

    public WifiSendAdapter(Context context, List<FileItemViewModel> items) {
        super(context, R.layout.pdf_wifi_file_recycler_item);
        getItems().addAll(items);
    }

    public void cancelAll() {
        for (FileItemViewModel item : getItems()) {
            item.markSending();
        }
    }

    /**
     * Compares whole File objects by path rather than by name, and returns null when no row holds
     * the file.
     */
    public FileItemViewModel findItem(File file) {
        for (FileItemViewModel item : getItems()) {
            if (item.getFile().equals(file)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void bindItem(TransferItemBinding binding, FileItemViewModel item, int position) {
        binding.setViewModel(item);
    }
}
