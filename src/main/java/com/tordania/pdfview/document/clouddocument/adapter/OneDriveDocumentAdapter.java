package com.tordania.pdfview.document.clouddocument.adapter;

import android.content.Context;
import android.view.View;

import c.h.a.d.d_2;
import c.h.a.d.f_2;
import c.h.a.d.u;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.CloudDocumentTypeListBinding;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.util.DateUtils;

/**
 * Chooses file or folder display from which facet of u is non-null.
 */
public class OneDriveDocumentAdapter extends BaseRecyclerAdapter<u, CloudDocumentTypeListBinding> {
    OneDriveDocumentAdapter.ItemListener listener;

    public interface ItemListener {
        void onFileClick(u oneDriveItem, View view);

        void onFolderClick(u oneDriveItem, View view);
    }

    public OneDriveDocumentAdapter(Context context) {
        super(context, R.layout.google_item_file_layout);
    }

    @Override
    public void bindItem(CloudDocumentTypeListBinding cloudDocumentTypeListBinding, u oneDriveItem, int i) {
        d_2 oneDriveFile = oneDriveItem.file;
        f_2 oneDriveFolder = oneDriveItem.folder;
        if (oneDriveFile != null) {
            cloudDocumentTypeListBinding.fileBinding.fileItem.setVisibility(View.VISIBLE);
            cloudDocumentTypeListBinding.fileBinding.fileName.setText(oneDriveItem.name);
            cloudDocumentTypeListBinding.fileBinding.fileDate.setText(DateUtils.formatDate(oneDriveItem.lastModifiedDateTime.getTime()));
            cloudDocumentTypeListBinding.folderBinding.folderItem.setVisibility(View.GONE);
        } else if (oneDriveFolder != null) {
            cloudDocumentTypeListBinding.folderBinding.folderItem.setVisibility(View.VISIBLE);
            cloudDocumentTypeListBinding.fileBinding.fileItem.setVisibility(View.GONE);
            cloudDocumentTypeListBinding.folderBinding.folderName.setText(oneDriveItem.name);
        }
        // Both click listeners are attached whatever the item type; only the visible view can be
        // tapped.
        cloudDocumentTypeListBinding.fileBinding.fileItem.setOnClickListener(new OneDriveFileClickListener(this, oneDriveItem));
        cloudDocumentTypeListBinding.folderBinding.folderItem.setOnClickListener(new OneDriveFolderClickListener(this, oneDriveItem));
    }

    public void setListener(OneDriveDocumentAdapter.ItemListener itemListener) {
        this.listener = itemListener;
    }
}
