/*
 * Reuses the phone adapter's row binding for external storage, then gives each directory row the
 * public file icon and sets its title to the entry's name. The icon is set even when the entry is
 * null, but the title is set only for a non-null entry.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument;

import android.app.Activity;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.RadarItemBinding;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.fileBrowse.phoneDocument.PhoneAdapter;

import java.util.List;

public class ExternalAdapter extends PhoneAdapter {

    public ExternalAdapter(Activity activity, boolean isAllDocumentChoose) {
        super(activity, isAllDocumentChoose);
    }

    @Override
    protected void bindDirectoryItem(RadarItemBinding viewHolder, DirectoryEntry model, List<Object> payloads) {
        super.bindDirectoryItem(viewHolder, model, payloads);
        viewHolder.radarIcon.setImageResource(R.drawable.public_file_icon);

        if (model != null) {
            viewHolder.titleText.setText(model.name);
        }
    }
}
