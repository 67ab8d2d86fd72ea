package com.tordania.pdfview.document.clouddocument.adapter;

import android.content.Context;

import c.pdffiles.ads.e.f.B;
import c.pdffiles.ads.e.f.i;
import c.pdffiles.ads.e.f.k;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.CloudDocumentTypeListBinding;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.util.DateUtils;

import java.util.Collections;

/**
 * Binds B entries to a shared row that holds both a folder view and a file view, showing one of
 * them.
 */
public class DropBoxDocumentAdapter extends BaseRecyclerAdapter<B, CloudDocumentTypeListBinding> {
    DropBoxDocumentAdapter.ItemListener listener;

    public interface ItemListener {
        void onFileClick(i dropBoxFile);

        void onFolderClick(k dropBoxFolder);
    }

    public DropBoxDocumentAdapter(Context context, DropBoxDocumentAdapter.ItemListener itemListener) {
        super(context, R.layout.google_item_file_layout);
        this.listener = itemListener;
        // Adding an empty list changes nothing.
        getDataList().addAll(Collections.emptyList());
    }

    @Override
    public void bindItem(CloudDocumentTypeListBinding cloudDocumentTypeListBinding, B dropBoxEntry, int position) {
        // Anything that is not a k is bound as a file and cast to i, so any other B subtype throws
        // ClassCastException.
        if (dropBoxEntry instanceof k) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            cloudDocumentTypeListBinding.folderBinding.folderItem.setVisibility(0);
            cloudDocumentTypeListBinding.fileBinding.fileItem.setVisibility(8);
            cloudDocumentTypeListBinding.folderBinding.folderName.setText(dropBoxEntry.a());
            cloudDocumentTypeListBinding.folderBinding.folderItem.setOnClickListener(new DropBoxFolderClickListener(this, dropBoxEntry));
            return;
        }
        cloudDocumentTypeListBinding.folderBinding.folderItem.setVisibility(8);
        cloudDocumentTypeListBinding.fileBinding.fileItem.setVisibility(0);
        cloudDocumentTypeListBinding.fileBinding.fileName.setText(dropBoxEntry.a());
        cloudDocumentTypeListBinding.fileBinding.fileDate.setText(DateUtils.formatDate(((i) dropBoxEntry).d()));
        cloudDocumentTypeListBinding.fileBinding.fileItem.setOnClickListener(new DropBoxFileClickListener(this, dropBoxEntry));
    }
}
