/*
 * Binds OneDrive Item objects into the shared row, using the item's file facet or, failing that,
 * its folder facet to pick which half shows. File rows get the name and last-modified date, folder
 * rows only the name. Both halves receive new click listeners on every bind, so taps report the
 * item the row currently shows. Those listeners call the ItemListener from setListener and pass
 * along the tapped view.
 */
package com.tordania.pdfview.document.clouddocument.adapter;

import android.content.Context;
import android.view.View;

import com.onedrive.sdk.extensions.File;
import com.onedrive.sdk.extensions.Folder;
import com.onedrive.sdk.extensions.Item;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.CloudDocumentTypeListBinding;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.util.DateUtils;

public class OneDriveDocumentAdapter extends BaseRecyclerAdapter<Item, CloudDocumentTypeListBinding> {
    /**
     * Null until setListener runs, and taps are ignored while it is null.
     */
    OneDriveDocumentAdapter.ItemListener listener;

    public interface ItemListener {
        void onFileClick(Item oneDriveItem, View view);

        void onFolderClick(Item oneDriveItem, View view);
    }

    public OneDriveDocumentAdapter(Context context) {
        super(context, R.layout.google_item_file_layout);
    }

    @Override
    public void bindItem(CloudDocumentTypeListBinding cloudDocumentTypeListBinding, Item oneDriveItem, int i) {
        File oneDriveFile = oneDriveItem.file;
        Folder oneDriveFolder = oneDriveItem.folder;
        // The file facet is checked first, so an item carrying both facets is shown as a file.
        if (oneDriveFile != null) {
            cloudDocumentTypeListBinding.fileBinding.rootLayout.setVisibility(View.VISIBLE);
            cloudDocumentTypeListBinding.fileBinding.title.setText(oneDriveItem.name);
            cloudDocumentTypeListBinding.fileBinding.date.setText(DateUtils.format(oneDriveItem.lastModifiedDateTime.getTime()));
            cloudDocumentTypeListBinding.folderBinding.rootLayout.setVisibility(View.GONE);
        } else if (oneDriveFolder != null) {
            cloudDocumentTypeListBinding.folderBinding.rootLayout.setVisibility(View.VISIBLE);
            cloudDocumentTypeListBinding.fileBinding.rootLayout.setVisibility(View.GONE);
            cloudDocumentTypeListBinding.folderBinding.title.setText(oneDriveItem.name);
        }
        cloudDocumentTypeListBinding.fileBinding.rootLayout.setOnClickListener(new OneDriveFileClickListener(this, oneDriveItem));
        cloudDocumentTypeListBinding.folderBinding.rootLayout.setOnClickListener(new OneDriveFolderClickListener(this, oneDriveItem));
    }

    public void setListener(OneDriveDocumentAdapter.ItemListener itemListener) {
        this.listener = itemListener;
    }
}
