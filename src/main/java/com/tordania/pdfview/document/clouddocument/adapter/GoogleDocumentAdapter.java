/*
 * Each bind compares the MIME type with the Drive folder type to decide between folder and file,
 * sets the titles of both halves to the name and lets visibility pick the half shown. One
 * GoogleItemViewClickListener serves both halves, and it repeats the same MIME check to call
 * onFolderSelected or onItemClicked on the listener from setListener.
 */
package com.tordania.pdfview.document.clouddocument.adapter;

import android.content.Context;
import android.view.View;

import com.google.api.services.drive.model.File;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.CloudDocumentTypeListBinding;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.util.DateUtils;

import java.util.Collections;
import java.util.Date;

/**
 * Shows a Drive folder or file in the shared row; a tap goes to the listener.
 */
public class GoogleDocumentAdapter extends BaseRecyclerAdapter<File, CloudDocumentTypeListBinding> {
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    GoogleDocumentAdapter.ItemListener listener;

    public interface ItemListener {
        void onFolderSelected(File folder);

        void onItemClicked(File file);
    }

    public GoogleDocumentAdapter(Context context) {
        super(context, R.layout.google_item_file_layout);
        getItems().addAll(Collections.emptyList());
    }

    public void setListener(GoogleDocumentAdapter.ItemListener itemListener) {
        this.listener = itemListener;
    }

    @Override
    public void bindItem(CloudDocumentTypeListBinding viewDataBinding, File file, int i) {
        // The constant is the receiver, so a null MIME type counts as a file, as does
        // "application/pdf".
        boolean folder = "application/vnd.google-apps.folder".equals(file.getMimeType());
        viewDataBinding.folderBinding.rootLayout.setVisibility(folder ? View.VISIBLE : View.GONE);
        viewDataBinding.fileBinding.rootLayout.setVisibility(folder ? View.GONE : View.VISIBLE);
        viewDataBinding.folderBinding.title.setText(file.getName());
        viewDataBinding.fileBinding.title.setText(file.getName());
        if (file.getModifiedTime() != null) {
            // getValue gives milliseconds since the epoch; with no modified time the date text is
            // left unchanged.
            viewDataBinding.fileBinding.date.setText(DateUtils.format(new Date(file.getModifiedTime().getValue())));
        }
        View.OnClickListener click = new GoogleItemViewClickListener(this, file);
        viewDataBinding.folderBinding.rootLayout.setOnClickListener(click);
        viewDataBinding.fileBinding.rootLayout.setOnClickListener(click);
    }
}
