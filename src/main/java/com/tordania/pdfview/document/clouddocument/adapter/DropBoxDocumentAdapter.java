/*
 * Each bind checks whether the Metadata is a FolderMetadata and fills the matching half of the
 * row, hides the other half, then attaches a new click listener that holds the entry. Folder rows
 * show only the name; other rows add the server-modified date. The click listeners call the
 * ItemListener given to the constructor: the folder half's listener calls onFolderClick and the
 * file half's calls onFileClick.
 */
package com.tordania.pdfview.document.clouddocument.adapter;

import android.content.Context;
import android.view.View;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.CloudDocumentTypeListBinding;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.util.DateUtils;

import java.util.Collections;

/**
 * Binds Dropbox entries to a shared row that holds both a folder view and a file view, showing one of
 * them.
 */
public class DropBoxDocumentAdapter extends BaseRecyclerAdapter<Metadata, CloudDocumentTypeListBinding> {
    /**
     * Set only by the constructor and read by the click listeners on each tap; null makes taps do
     * nothing.
     */
    DropBoxDocumentAdapter.ItemListener listener;

    public interface ItemListener {
        void onFileClick(FileMetadata dropBoxFile);

        void onFolderClick(FolderMetadata dropBoxFolder);
    }

    public DropBoxDocumentAdapter(Context context, DropBoxDocumentAdapter.ItemListener itemListener) {
        super(context, R.layout.google_item_file_layout);
        this.listener = itemListener;
        // Adding an empty list leaves the item list as it was.
        getItems().addAll(Collections.emptyList());
    }

    @Override
    public void bindItem(CloudDocumentTypeListBinding cloudDocumentTypeListBinding, Metadata dropBoxEntry, int position) {
        // Anything that is not a folder is bound as a file and cast to FileMetadata, so any other subtype throws
        // ClassCastException.
        if (dropBoxEntry instanceof FolderMetadata) {
            // Both visibilities are set on every bind because rows are recycled: a row that last
            // showed a file must hide its file half here.
            cloudDocumentTypeListBinding.folderBinding.rootLayout.setVisibility(View.VISIBLE);
            cloudDocumentTypeListBinding.fileBinding.rootLayout.setVisibility(View.GONE);
            cloudDocumentTypeListBinding.folderBinding.title.setText(dropBoxEntry.getName());
            cloudDocumentTypeListBinding.folderBinding.rootLayout.setOnClickListener(new DropBoxFolderClickListener(this, dropBoxEntry));
            return;
        }
        cloudDocumentTypeListBinding.folderBinding.rootLayout.setVisibility(View.GONE);
        cloudDocumentTypeListBinding.fileBinding.rootLayout.setVisibility(View.VISIBLE);
        cloudDocumentTypeListBinding.fileBinding.title.setText(dropBoxEntry.getName());
        cloudDocumentTypeListBinding.fileBinding.date.setText(DateUtils.format(((FileMetadata) dropBoxEntry).getServerModified()));
        cloudDocumentTypeListBinding.fileBinding.rootLayout.setOnClickListener(new DropBoxFileClickListener(this, dropBoxEntry));
    }
}
