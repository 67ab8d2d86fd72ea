/*
 * Routes taps inside a thumbnail cell by view id: the cell itself opens the page preview, while
 * the selector toggles that page and keeps the bottom bar's select-all checkbox in step with the
 * adapter.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select;

import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.convert2pic.adapters.BaseRecyclerViewAdapter;

class ThumbnailItemClickHandler
        implements BaseRecyclerViewAdapter.ItemClickCallback {
    final ThumbnailSelectFragment fragment;

    ThumbnailItemClickHandler(ThumbnailSelectFragment thumbnailSelectFragment) {
        fragment = thumbnailSelectFragment;
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.rl_thumbnail_item) {
            fragment.openPagePreview(position);
        } else if (view.getId() == R.id.iv_selector) {
            fragment.adapter.toggleSelection(position);
            fragment.binding.recyclerContent.getAdapter().notifyItemChanged(position);

            boolean isAllSelected = fragment.adapter.isAllSelected();
            // The checkbox is changed only when it disagrees with the adapter; raising the flag
            // first makes SelectAllChangeHandler skip setSelectAll, which would otherwise re-apply
            // select-all to every page instead of keeping the single toggle.
            if (fragment.binding.getBottomBarVm().checked.get()
                    != isAllSelected) {
                fragment.suppressSelectAllCallback = true;
                fragment.binding.getBottomBarVm().checked.set(isAllSelected);
            }
            fragment.updateSelectionUi();
        }
    }

}
