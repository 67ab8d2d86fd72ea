/*
 * Adapter for the recent screen that extends BaseDocumentAdapter and customises how header,
 * folder, toggle and prompt rows are bound. Folder rows get a fixed icon, a click listener that
 * opens the folder, and a divider hidden on the group's last row. The toggle row's icon rotation
 * and label follow the MoreEntry enabled state. Tapping the toggle flips the shared view model
 * flag, which the activity observes to rebuild the folder group.
 */
package com.tordania.pdfview.document.fileBrowse.recentlyDocument;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.ImageTextBaseBinding;
import com.tordania.pdfview.document.binding.LeftItemBinding;
import com.tordania.pdfview.document.binding.RadarItemBinding;
import com.tordania.pdfview.document.binding.ThreeColumnItemBinding;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.model.item.MoreEntry;
import com.tordania.pdfview.document.model.item.NonPromptEntry;
import com.tordania.pdfview.document.model.item.PromptEntry;
import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;

import editors.ads.crypto.Logger;

import java.util.List;

public final class RecentlyAdapter extends BaseDocumentAdapter {
    /**
     * Shared with ExpandToggleClickListener, which toggles its expanded flag; the activity passes
     * in the same instance it observes.
     */
    RecentlyViewModel viewModel;

    public RecentlyAdapter(Activity activity, RecentlyViewModel recentlyViewModel) {
        super(activity);
        this.viewModel = recentlyViewModel;
    }

    @Override
    protected void bindNonPromptItem(LeftItemBinding leftItemBinding, NonPromptEntry nonPromptEntry) {
        // The base binding runs first, then the left text is overwritten with the entry's text
        // when an entry exists.
        super.bindNonPromptItem(leftItemBinding, nonPromptEntry);
        if (nonPromptEntry != null) {
            leftItemBinding.leftText.setText(nonPromptEntry.getText());
        }
    }

    @Override
    protected void bindDirectoryItem(RadarItemBinding radarItemBinding, DirectoryEntry directoryEntry, List<Object> list) {
        List<DocumentItem> group = getGroup(1);
        if (directoryEntry != null) {
            radarItemBinding.titleText.setText(directoryEntry.name);
            radarItemBinding.radarIcon.setImageResource(R.drawable.public_file_icon);
            radarItemBinding.getRoot().setOnClickListener(new RecentItemClickListener(this, directoryEntry));
            // With three rows at indexes 0 to 2, only index 2 meets index >= 2 and loses its
            // divider; rows 0 and 1 keep it.
            if (group != null) {
                // Hide the divider line on the last entry of the group
                int index = group.indexOf(directoryEntry);
                // An entry missing from the group gives index -1 and keeps its divider.
                radarItemBinding.lineView.setVisibility(index >= group.size() - 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void bindMoreItem(ImageTextBaseBinding imageTextBaseBinding, MoreEntry moreEntry) {
        if (moreEntry != null) {
            float f;
            ImageView imageView = imageTextBaseBinding.iconImage;
            // When isEnabled is true the icon is at 0 degrees and the public_more text is shown;
            // otherwise the icon is turned 180 degrees.
            if (moreEntry.isEnabled()) {
                f = 0.0f;
            } else {
                f = 180.0f;
            }
            imageView.setRotation(f);
            imageTextBaseBinding.titleText.setText(moreEntry.isEnabled() ? R.string.public_more : R.string.home_radar_folder_header_more_expand);
            // A new listener is attached on each bind, replacing the previous one on the root
            // view.
            imageTextBaseBinding.getRoot().setOnClickListener(new ExpandToggleClickListener(this));
        }
    }

    @Override
    protected void bindPromptItem(ThreeColumnItemBinding threeColumnItemBinding, PromptEntry promptEntry, List<Object> list) {
        // The base prompt binding runs first; the title set below overrides its left text, and the
        // title is logged on each bind.
        super.bindPromptItem(threeColumnItemBinding, promptEntry, list);
        if (promptEntry != null) {
            Logger.log("RecentlyAdapter", "conversionPrompt ()>   data.title =" + promptEntry.title);
            threeColumnItemBinding.leftText.setText(promptEntry.title);
        }
    }
}
