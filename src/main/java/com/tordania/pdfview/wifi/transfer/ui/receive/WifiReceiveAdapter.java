/*
 * Recycler adapter for the receive list: it wraps each incoming File in a FileItemViewModel, seeds
 * its detail text, and lets callers look up rows by file to update their state.
 */
package com.tordania.pdfview.wifi.transfer.ui.receive;

import android.content.Context;

import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.databinding.TransferItemBinding;
import com.tordania.pdfview.wifi.transfer.ui.FileItemViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WifiReceiveAdapter extends BaseRecyclerAdapter<FileItemViewModel, TransferItemBinding> {

    public WifiReceiveAdapter(Context context, List<File> files) {
        super(context, R.layout.pdf_wifi_file_recycler_item);
        getItems().addAll(createItems(files));
    }

    public void startAll() {
        for (FileItemViewModel item : getItems()) {
            item.markSending();
            item.markFailed();
        }
    }

    /**
     * Matches on the file name only, not the full path, so the first row with the same name wins;
     * returns null when no row matches, so callers must check the result.
     */
    public FileItemViewModel findItem(File file) {
        ArrayList<FileItemViewModel> items = getItems();
        String fileName = file.getName();
        for (FileItemViewModel item : items) {
            if (item.getFile().getName().equals(fileName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Keeps the order of files, so row positions match the input list.
     */
    private List<FileItemViewModel> createItems(List<File> files) {
        List<FileItemViewModel> items = new ArrayList<>();
        for (File file : files) {
            FileItemViewModel itemVM = new FileItemViewModel(file);
            // Every row starts with the same detail text taken from resources.
            itemVM.detailText.set(getContext().getString(R.string.pdf_wifi_receive_failed_tip));
            items.add(itemVM);
        }
        return items;
    }

    @Override
    public void bindItem(TransferItemBinding binding, FileItemViewModel item, int position) {
        binding.setViewModel(item);
    }
}
