/*
 * Recycler adapter that shows the given SendFileItem rows with the failed-file item layout and
 * binds each row's item to the layout's send view model variable.
 */
package com.tordania.pdfview.wifi.transfer.ui.send;

import android.content.Context;

import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.databinding.SendItemBinding;

import java.util.List;

public class SendFailedAdapter extends BaseRecyclerAdapter<SendFileItem, SendItemBinding> {
    public SendFailedAdapter(Context context, List<SendFileItem> items) {
        super(context, R.layout.pdf_wifi_failed_file_item);
        getItems().addAll(items);
    }

    @Override
    public void bindItem(SendItemBinding binding, SendFileItem item, int position) {
        binding.setSendViewModel(item);
    }
}
