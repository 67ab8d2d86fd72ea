package com.tordania.pdfview.document.clouddocument.adapter;

import android.content.Context;

import com.google.api.services.drive.model.File;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.CloudDocumentTypeListBinding;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;

import java.util.Collections;

/**
 * Item binding is empty, so rows keep whatever the layout shows by default.
 */
public class GoogleDocumentAdapter extends BaseRecyclerAdapter<File, CloudDocumentTypeListBinding> {
    private GoogleDocumentAdapter.ItemListener listener;

    public interface ItemListener {
    }

    public GoogleDocumentAdapter(Context context) {
        super(context, R.layout.google_item_file_layout);
        getDataList().addAll(Collections.emptyList());
    }

    public void setListener(GoogleDocumentAdapter.ItemListener itemListener) {
        this.listener = itemListener;
    }

    @Override
    public void bindItem(CloudDocumentTypeListBinding viewDataBinding, File file, int i) {
    }
}
