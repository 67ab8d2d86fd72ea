/*
 * Shows ToolItem rows in a RecyclerView and picks each row's layout from the item's view type.
 * getItemViewType hands that type to onCreateViewHolder, which stores it in a ToolViewHolder so
 * that onBindViewHolder can choose the matching binding. Type 1 rows only get their item set.
 * Every other type also gets a promo label and a click listener that reports to the listener
 * registered with setOnItemClickListener. Callers fill the list returned by getItems.
 */
package com.tordania.pdfview.tool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.share.util.PromoStateUtil;
import com.tordania.pdfview.tool.R;
import com.tordania.pdfview.tool.databinding.ToolItemBinding;
import com.tordania.pdfview.tool.databinding.ToolTitleItemBinding;
import com.tordania.pdfview.tool.model.ToolItem;

/**
 * Adapter class for displaying tool items
 */

public class ToolPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

  public interface OnItemClickListener {

    // call back when item is clicked
    void onItemClick(ToolItem toolItem, View view, int position);
  }

  /**
   * Keeps the view type the holder was inflated for, because onBindViewHolder receives only the
   * holder and a position.
   */
  public static class ToolViewHolder extends RecyclerView.ViewHolder {

    final int viewType;

    public ToolViewHolder(View view, int viewType) {
      super(view);
      this.viewType = viewType;
    }
  }

  private Activity activity;
  private ObservableArrayList<ToolItem> items;

  OnItemClickListener itemClickListener;

  public ToolPageAdapter(Activity activityContext) {
    activity = activityContext;
    items = new ObservableArrayList<>();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutID) {
    ViewDataBinding binding;
    LayoutInflater inflater = LayoutInflater.from(activity);

    switch (layoutID) {
      // Any type other than 1, including unknown values, falls through to the document item
      // layout.
      default:
      case 0:
        binding = DataBindingUtil.inflate(inflater, R.layout.tool_document_item_layout, parent, false);
        break;
      case 1:
        binding = DataBindingUtil.inflate(inflater, R.layout.tool_fragment_gray_item_layout, parent, false);
        break;
    }

    return new ToolViewHolder(binding.getRoot(), layoutID);
  }

  /**
   * This is the live list; nothing in this adapter listens to its changes, so a notify call is
   * needed after editing it.
   */
  public ObservableArrayList<ToolItem> getItems() {
    return items;
  }

  private void bindClick(ToolItemBinding binding, ToolItem item, int position) {
    binding.getRoot().setOnClickListener(new ToolItemClickListener(this, item, position));
  }

  private void bindDataBinding(ToolTitleItemBinding binding, ToolItem item) {
    binding.setItem(item);
  }

  private void bindItemData(ToolItemBinding binding, ToolItem item) {
    binding.setToolItem(item);
    // The new label is shown when PromoStateUtil reports the item's title as used, and set to
    // GONE, taking no space, otherwise; rows with the same title therefore share this state.
    binding.newLabel.setVisibility(PromoStateUtil.getInstance(activity).isToolUsed(item.getTitle()) ? View.VISIBLE : View.GONE);
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getViewType();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Type 1 rows use the gray layout with ToolTitleItemBinding and get no click listener. Every other
    // type uses ToolItemBinding.
    if (((ToolViewHolder) holder).viewType != 1) {
      bindItemData(DataBindingUtil.getBinding(holder.itemView), items.get(position));
      // The listener keeps the position from this bind; if rows move without being rebound, it
      // reports the old index.
      bindClick(DataBindingUtil.getBinding(holder.itemView), items.get(position), position);
    } else {
      bindDataBinding(DataBindingUtil.getBinding(holder.itemView), items.get(position));
    }
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }
}
