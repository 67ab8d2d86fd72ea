/*
 * Feeds the page picker's list. Its item count is the document's total page count from
 * ThumbnailManager, and each bound item loads that page's thumbnail. Every selection query or
 * change is passed to a PageSelectionModel built from the initial PageSelectInfo. A thumbnail
 * loads at once when the image view already has a size; otherwise it loads after the next layout,
 * through a pre-draw listener.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pageselect;

import android.content.Context;
import android.widget.ImageView;

import com.tordania.pdfview.reader.binding.SingleImageBinding;
import com.tordania.pdfview.reader.shell.convert2pic.adapters.BaseRecyclerViewAdapter;
import com.tordania.pdfview.reader.shell.convert2pic.PageSelectionModel;
import com.tordania.pdfview.reader.shell.convert2pic.Selectable;
import com.tordania.pdfview.reader.shell.convert2pic.model.PageSelectInfo;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.share.loader.decode.ImageViewHelper;

import java.util.List;

public class PageSelectRecyclerAdapter extends BaseRecyclerViewAdapter<SingleImageBinding> implements Selectable<Integer, List<Integer>> {
    /**
     * Holds all selection state; getSelectInfo returns its current state for saving.
     */
    private PageSelectionModel selectionModel = null;

    public PageSelectRecyclerAdapter(Context context, int binderResId, PageSelectInfo selectInfo) {
        super(context, binderResId);
        selectionModel = new PageSelectionModel(context, selectInfo);
    }

    @Override
    protected int getDataCount() {
        return ThumbnailManager.getInstance().getTotalPageCount();
    }

    public PageSelectInfo getSelectInfo() {
        return selectionModel.getState();
    }

    public List<Integer> getSelectedPages() {
        return selectionModel.getSelectedPages();
    }

    public boolean isAllSelected() {
        return selectionModel.isAllSelected();
    }

    @Override
    protected void onBindItem(SingleImageBinding binding, int position) {
        // load thumbnail
        loadThumbnail(binding.imageView, position);
    }

    /**
     * Returns whatever the model's togglePage reports; CurrentPageCheckCallback ignores the
     * result.
     */
    public boolean toggleSelection(Integer selectableItem) {
        return selectionModel.togglePage(selectableItem);
    }

    public void setAllSelected(boolean allSelected) {
        selectionModel.resetSelection(allSelected);
    }

    /**
     * A recycled view that was already measured has a positive width and height and loads at once;
     * a fresh view reports 0 and waits for the next pre-draw, when its size is known.
     */
    private void loadThumbnail(ImageView imageView, int position) {
        // load thumbnail
        int imageWidth = ImageViewHelper.getTargetWidth(imageView);
        int imageHeight = ImageViewHelper.getTargetHeight(imageView);
        if (imageWidth > 0 && imageHeight > 0) {
            ThumbnailManager.getInstance().loadFillThumbnail(imageView, position);
        } else {
            // for the size is not confirmed, add listener
            imageView.getViewTreeObserver().addOnPreDrawListener(new ThumbnailPreDrawListener(this, imageView, position));
        }
    }

}
