/*
 * RecyclerView adapter for the grid where saved pictures are reviewed and reordered. Adapter
 * position 0 is a header row and positions 1 to n show the pictures, so every index into items is
 * the adapter position minus one. Each cell loads a rotated thumbnail, shows its 1-based number
 * and passes taps through ItemClickListener to itemClickListener. Drag reordering calls startDrag
 * to highlight a cell and moveItem to shift pictures. Removals come back through onImageRemoved,
 * which drops the picture and redraws all cells.
 */
package com.tordania.pdfview.picture.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.convert.ImageEditManager;
import com.tordania.pdfview.picture.tracking.ScanTracker;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.databinding.ContainerBinding;
import com.tordania.pdfview.picture.databinding.ImageNumBinding;
import com.tordania.pdfview.picture.widgets.RotateTransformation;
import com.tordania.pdfview.picture.widgets.SavePictureAdapterItemCallback;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.ImageLoader;
import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SavePictureAdatper extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder>
    implements ImageEditManager.ImageEditListener, View.OnClickListener, SavePictureAdapterItemCallback.TouchHelperMarker {
    private Context context;
    private List<PictureData> items = new ArrayList<PictureData>();
    private int coverWidth;
    private int coverHeight;

    /**
     * Package-private so each ItemClickListener can read it when its cell is tapped.
     */
    SavePictureAdatper.SavePictureItemListener itemClickListener;
    /**
     * Lets moveItem send its tracking event only on the first reorder in this adapter.
     */
    private boolean firstReorder = true;

    public SavePictureAdatper(Activity context) {
        this.context = context;
        coverWidth = DensityUtils.dpToPx(context, 120);
        coverHeight = DensityUtils.dpToPx(context, 170);
        // Replaces the empty list from the field initializer with the list ImageEditManager
        // returns.
        items = ImageEditManager.getInstance().getImages();
    }

    @Override
    public void onImageEdited(PictureData data) {
        notifyDataSetChanged();
    }


    public boolean isEmpty() {
        // The header is always counted, so a count of one means no pictures; zero pictures gives 1
        // - 1 = 0, which is empty.
        boolean empty = getItemCount() - 1 <= 0;
        return empty;
    }


    public boolean moveItem(int from, int to) {
        // Converts adapter positions to list indexes and moves the picture by adjacent swaps,
        // shifting the ones in between by one step. For example, moving from 1 to 3 swaps indexes
        // 0 and 1, then 1 and 2, so the first picture ends third.
        int fromNum = from - 1;
        int toNum = to - 1;
        if (from < to) {
            for (int i = fromNum; i < toNum; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromNum; i > toNum; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        if (this.firstReorder) {
            ScanTracker.trackEvent(1);
            this.firstReorder = false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // The view's Integer tag is used as the index for removeImageAt; this adapter's list
        // changes in onImageRemoved.
        int position = (Integer)v.getTag();
        ImageEditManager.getInstance().removeImageAt(position);
    }

    public void setItemClickListener(SavePictureAdatper.SavePictureItemListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header at position 0; type 1 is every picture cell.
        int type = position < 1 ? 0 : 1;
        return type;
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            ContainerBinding containerBinding =
                    DataBindingUtil.inflate(inflater, R.layout.pdf_picture_save_picture_header, parent, false);
            return new BaseRecyclerAdapter.BaseViewHolder(containerBinding.getRoot());
        } else {
            ImageNumBinding imageNumBinding =
                    DataBindingUtil.inflate(inflater, R.layout.pdf_picture_save_picture_recycler_item_layout, parent, false);
            adjustImageSize(imageNumBinding.image);
            return new BaseRecyclerAdapter.BaseViewHolder(imageNumBinding.getRoot());
        }


    }

    /**
     * 调整图片的长宽和间距
     */
    private void adjustImageSize(ImageView imageView) {
        int targetWidth = 153;
        int itemPadding = 22;
        // Sizes the picture to 153/360 of the screen width and centers it in half of the screen
        // width minus 22 dp. For example, a 1080 px screen at density 3 gives a 507 px cell, a 459
        // px image and 24 px on each side.
        int itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, itemPadding)) / 2;
        int tempWidth =
                (int)((float)DensityUtils.getScreenWidth(context) * (float)targetWidth / 360.0F);
        ViewGroup.MarginLayoutParams imgLp = (ViewGroup.MarginLayoutParams)imageView.getLayoutParams();
        imgLp.width = tempWidth;
        imgLp.height = tempWidth;
        imgLp.rightMargin = (itemWidth - tempWidth) / 2;
        imgLp.leftMargin = imgLp.rightMargin;
        imageView.requestLayout();
    }

    /**
     * Shows drag state on a picture cell. A dragged cell gets a 2 dp border in the selected color
     * and its number in that color. Other cells get a 1 dp border in the normal color and the
     * normal number color. The image view must be a RoundImageView for the casts.
     */
    private void updateItemHighlight(RecyclerView.ViewHolder holder, boolean isOnDrag) {
        ImageNumBinding imageBinding = DataBindingUtil.getBinding(holder.itemView);
        int highlightColor;
        int borderWidth;
        Resources res = context.getResources();
        if (isOnDrag) {
            highlightColor = res.getColor(R.color.pdf_picture_save_picture_recycler_item_selected_border_color);
            borderWidth = 2;
        } else {
            highlightColor = res.getColor(R.color.pdf_picture_save_picture_recycler_item_border_color);
            borderWidth = 1;
        }
        borderWidth = DensityUtils.dpToPx(context, borderWidth);
        ((RoundImageView) imageBinding.image).setBorderColor(highlightColor);
        ((RoundImageView) imageBinding.image).setBorderWidth(borderWidth);
        // Needed because the RoundImageView setters do not redraw.
        imageBinding.image.invalidate();
        int txtColor = isOnDrag ? highlightColor :
                res.getColor(R.color.pdf_picture_save_picture_recycler_item_num_text_color);
        imageBinding.num.setTextColor(txtColor);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // The header row has nothing to bind.
        if (position < 1) {
            return;
        }

        int pos = position - 1;
        ImageNumBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
        PictureData data = items.get(pos);
        int angle = data.getRotation();
        RotateTransformation transformation = new RotateTransformation(context, angle);
        // The transformation doubles as the signature so the cache key covers it, and override
        // loads the thumbnail at the 120 x 170 dp cover size.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transforms(new Transformation[]{transformation})
                .signature((com.bumptech.glide.load.Key) transformation).override(coverWidth, coverHeight);
        ImageLoader.loadImage(context, data.getDisplayPath(), itemBinding.image, options);
        itemBinding.num.setText(Integer.toString(pos + 1));
        // Holders are recycled, so the normal border is restored here after any earlier drag
        // highlight.
        updateItemHighlight(holder, false);
        ItemClickListener onClick = new ItemClickListener(this, data, itemBinding, pos);
        itemBinding.getRoot().setOnClickListener(onClick);
    }

    @Override
    public void onImageRemoved(PictureData data) {
        items.remove(data);
        // A full refresh renumbers every cell after the removed one.
        notifyDataSetChanged();
    }

    @Override
    public void onImageAdded(PictureData data) {
        //do nothing
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        Logger.logError("@@@", "startMove");
        this.updateItemHighlight(viewHolder, true);
    }

    public interface SavePictureItemListener {
        void onItemClick(PictureData data, View v, int position);
    }

}
