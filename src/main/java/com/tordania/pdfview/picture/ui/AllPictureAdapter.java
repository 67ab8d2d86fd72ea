/*
 * Shows picture thumbnails in a grid of square cells, where tapping a cell toggles that picture's
 * edit data in the shared SelectionManager, and selected cells show their 1-based place in the
 * selection. updatePictures replaces the list, sets the manager's maximum count to the new list
 * size and redraws every cell. onBindViewHolder sizes each cell, stores its position in the view
 * tag and makes the adapter itself the click listener, so onClick reads the position back from the
 * tag. Every change refreshes the whole grid, so each badge is redrawn from the manager's current
 * order.
 */
package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.data.PictureItem;
import com.tordania.pdfview.picture.databinding.ImageNumBinding;
import com.tordania.pdfview.picture.widgets.SelectionManager;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.ImageLoader;
import com.tordania.pdfview.share.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllPictureAdapter extends RecyclerView.Adapter<AllPictureAdapter.AllPictureViewHolder>
    implements View.OnClickListener {

  private Context context;
  private SelectionManager selectionManager;

  private List<PictureItem> pictures = new ArrayList<>();

  public AllPictureAdapter(Context context, SelectionManager selectionManager) {
    this.context = context;
    this.selectionManager = selectionManager;
  }

  /**
   * A null list keeps the current pictures but still triggers a redraw.
   */
  public void updatePictures(List<PictureItem> allPictures) {
    if (allPictures != null) {
      pictures.clear();
      pictures.addAll(allPictures);

      selectionManager.setMaxCount(allPictures.size());
    }

    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    // Item ids are just positions, so an id follows the slot, not the picture, when the list is
    // replaced.
    return position;
  }

  @Override
  public AllPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    ImageNumBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.pdf_picture_all_picture_recycler_item_layout, parent, false);

    AllPictureViewHolder holder = new AllPictureViewHolder(binding);
    return holder;
  }

  @Override
  public void onClick(View v) {

    // Once 99 pictures are selected, taps that would add another are refused with a toast; taps
    // meant to deselect still go through.
    if (selectionManager.getSelectedCount() >= 99
        && !selectionManager.isSelected(pictures.get((int) v.getTag()).getEdit())) {
      ToastUtil.showShort(context, R.string.pdf_picture_all_picture_limit_toast_text);
      return;
    }

    // The tag is the boxed adapter position stored in onBindViewHolder.
    int pos = (int) v.getTag();
    PictureItem picture = pictures.get(pos);
    PictureData data = picture.getEdit();

    // A picture whose getEdit() is null cannot be selected; the tap only causes a redraw.
    if (data != null) {
      selectionManager.toggleSelection(data);
    }

    // The whole grid is redrawn, not one cell, so every selected cell's number is read again from
    // the manager after the toggle.
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(AllPictureViewHolder holder, int position) {
    if (holder != null) {
          PictureItem picture = pictures.get(position);
          PictureData data = picture.getEdit();

          boolean isSelect = selectionManager.isSelected(data);

          // set item size
          setItemSize(holder.itemView);

          holder.itemView.setTag(position);
          holder.itemView.setOnClickListener(this);
          holder.indexText.setVisibility(isSelect?View.VISIBLE:View.GONE);
          // indexOfItem is zero-based, so one is added for display; the text is set even when the
          // badge is hidden.
          holder.indexText.setText(String.valueOf(selectionManager.indexOfItem(data) + 1));

      ImageLoader.loadImageFromUrl(context, data.getDisplayPath(), holder.thumbnail);
        }
  }

  private void setItemSize(View v) {
    // Four square columns with five 3dp gaps: on a 1080px-wide screen at 3px per dp, (1080 - 9 *
    // 5) / 4 = 258.75, truncated to 258px.
    int itemHeight = (int) ((DensityUtils.getScreenWidth(context)
        - DensityUtils.dp2px(context, 3) * 5) / 4f);
    DensityUtils.dp2px(context, 1.5f);

    // RecyclerView item layout params extend MarginLayoutParams, so this cast holds for views laid
    // out by the RecyclerView.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
    params.width = itemHeight;
    params.height = itemHeight;
    v.requestLayout();
  }

  @Override
  public int getItemCount() {
    return pictures == null ? 0 : pictures.size();
  }

  public static class AllPictureViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView indexText;

    public AllPictureViewHolder(ImageNumBinding binding) {
      super(binding.getRoot());

      this.thumbnail = binding.image;
      this.indexText = binding.num;
    }
  }

}
