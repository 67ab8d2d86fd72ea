/*
 * Grid adapter for page thumbnails that wraps a PageSelectionModel and draws each cell as selected
 * or not. The click handlers toggle single pages or select all through it, the fragment reads the
 * selected list back for sharing, saving and the count label, and bindView restyles cells after
 * each change; getImageView and getItemView tell the base class which views of the binding to use.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.BasePreviewBottomBarBinding;
import com.tordania.pdfview.reader.shell.convert2pic.PageSelectionModel;
import com.tordania.pdfview.reader.shell.convert2pic.Selectable;
import com.tordania.pdfview.reader.shell.convert2pic.model.PageSelectInfo;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.BaseThumbnailRecyclerAdapter;
import com.tordania.pdfview.share.util.DensityUtils;

import java.util.List;

public class ThumbnailSelectAdapter extends
        BaseThumbnailRecyclerAdapter<BasePreviewBottomBarBinding> implements
        Selectable<Integer, List<Integer>> {

    /**
     * Holds the selected pages; created once in the constructor from the fragment's starting
     * PageSelectInfo.
     */
    private PageSelectionModel selection = null;

    public ThumbnailSelectAdapter(Context context, int layoutRes,
                                  PageSelectInfo pageIndexes, int columnCount) {
        super(context, layoutRes);
        this.columnCount = columnCount;
        selection = new PageSelectionModel(context, pageIndexes);
    }

    /**
     * Returns the whole selection state, which the fragment saves when the screen is released.
     */
    public PageSelectInfo resolveColumnCount() {
        return selection.getState();
    }

    /**
     * Returns the selected page indexes; bindView, the share action and the count label all rely
     * on it.
     */
    public List<Integer> isLandscape() {
        return selection.getSelectedPages();
    }

    public boolean isAllSelected() {
        return selection.isAllSelected();
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams(BasePreviewBottomBarBinding viewDataBinding) {
        return viewDataBinding.previousImage.getLayoutParams();
    }

    protected View getItemView(BasePreviewBottomBarBinding viewDataBinding) {
        return viewDataBinding.nextImage;
    }


    @Override
    protected ImageView getImageView(BasePreviewBottomBarBinding viewDataBinding) {
        return viewDataBinding.previousImage;
    }

    /**
     * The item is an adapter position, which bindView treats as the page index.
     */
    public boolean toggleSelection(Integer item) {
        return selection.togglePage(item);
    }

    public void setSelectAll(boolean selectAll) {
        selection.resetSelection(selectAll);
    }

    @Override
    protected  void bindView(BasePreviewBottomBarBinding binding, int position) {
        // Positions are zero-based, so position 0 shows page number 1.
        binding.pageNumberText.setText(String.valueOf(position + 1));

        // The int position is boxed for contains, so a cell is highlighted exactly when its index
        // is in the selected list; the list is scanned once per bound cell.
        if (isLandscape().contains(position)) {
            binding.pageNumberText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            binding.previousImage.setBorderColor(
                    context.getResources().getColor(R.color.colorAccent));
            binding.previousImage.setBorderBoldSize(DensityUtils.dpToPx(context.getApplicationContext(), 1));
            binding.nextImage.setImageResource(R.drawable.public_checkbox_select);

        } else {
            binding.pageNumberText.setTextColor(context.getResources().getColor(R.color.text_color));
            binding.previousImage.setBorderColor(
                    context.getResources().getColor(R.color.pdf_thumbnail_border));
            // Unselected cells pass a raw 1, while selected ones pass 1 dp converted by
            // DensityUtils, so the selected border is wider whenever a dp exceeds one pixel.
            binding.previousImage.setBorderBoldSize(1);
            binding.nextImage.setImageResource(R.drawable.public_checkbox_unselect);
        }
    }
}
