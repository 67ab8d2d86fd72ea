/*
 * Extends HomeAdapter for the all-documents screen, changing how directory rows and the "more"
 * toggle row are drawn. recentlyViewModel is the same instance the fragment observes for its
 * expanded state.
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.ImageTextBaseBinding;
import com.tordania.pdfview.document.binding.RadarItemBinding;
import com.tordania.pdfview.document.fileBrowse.homeDocument.HomeAdapter;
import com.tordania.pdfview.document.fileBrowse.recentlyDocument.RecentlyViewModel;
import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.model.item.MoreEntry;

import java.util.List;

public final class DocumentFragmentAdapter extends HomeAdapter {
    RecentlyViewModel recentlyViewModel;

    public DocumentFragmentAdapter(Activity activity, boolean selectMode, RecentlyViewModel recent) {
        super(activity, selectMode);
        this.recentlyViewModel = recent;
    }

    @Override
    protected void bindDirectoryItem(RadarItemBinding binding, DirectoryEntry item, List<Object> payloads) {
        super.bindDirectoryItem(binding, item, payloads);
        if (item != null) {
            // The icon is chosen by comparing the title with resource strings; any other title,
            // cloud sources included, gets the generic file icon.
            if (TextUtils.equals(item.title, this.activity.getResources().getString(R.string.home_pdf_label))) {
                binding.radarIcon.setImageResource(R.drawable.all_pdf_label);
            } else if (TextUtils.equals(item.title, this.activity.getResources().getString(R.string.home_file_look_title))) {
                binding.radarIcon.setImageResource(R.drawable.all_pdf_image);
            } else if (TextUtils.equals(item.title, this.activity.getResources().getString(R.string.home_sdcard))) {
                binding.radarIcon.setImageResource(R.drawable.all_pdf_external_img);
            } else {
                binding.radarIcon.setImageResource(R.drawable.public_file_icon);
            }
            List<DocumentItem> list = getGroup(1);
            if (list != null) {
                // A divider shows under every source except the last in group 1. An item missing
                // from the group gives index -1, which shows the divider whenever the group is
                // non-empty.
                int index = list.indexOf(item);
                binding.lineView.setVisibility(index < list.size() - 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void bindMoreItem(ImageTextBaseBinding binding, MoreEntry more) {
        if (more != null) {
            // When enabled, the icon is unrotated and shows the "more" text; when disabled, it is
            // turned 180° and shows the expand text. A new click listener is attached on each
            // bind.
            binding.iconImage.setRotation(more.isEnabled() ? 0 : 180);
            binding.titleText.setText(more.isEnabled() ? R.string.public_more : R.string.home_radar_folder_header_more_expand);
            binding.getRoot().setOnClickListener(new ToggleSelectionClickListener(this));
        }
    }
}
