/*
 * Backs a list of string options where one is shown as chosen: selectItem rewrites a text-to-flag
 * map for every current item and refreshes the list, and bindItem reads that map to set each row's
 * selected state and text colour.
 */
package com.tordania.pdfview.user.feedbackproblem.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.databinding.SingleSelectionViewHolder;

import java.util.HashMap;

public class SingleSelectionAdapter extends BaseRecyclerAdapter<String, SingleSelectionViewHolder> {

  /**
   * Keyed by the item text, so items with equal text share one flag; the map is handed out by
   * getSelectionMap and can be changed by callers.
   */
  private HashMap<String, Boolean> selectionMap = new HashMap<>();
  private Resources resources;

  public SingleSelectionAdapter(Context context) {
    super(context, R.layout.user_single_selection_item);
    resources = context.getResources();
  }

  public void clearSelection() {
    // Writes false for every current item but, unlike selectItem, does not notify the adapter, so
    // rows show the change only when they are next bound.
    for (String name : getItems()) {
      getSelectionMap().put(name, false);
    }
  }

  public  void selectItem(final String name) {
    for (String item : getItems()) {
      if (name.equals(item)) {
        getSelectionMap().put(item, true);
      } else {
        getSelectionMap().put(item, false);
      }
    }
    notifyDataSetChanged();
  }

  public HashMap<String, Boolean> getSelectionMap() {
    return selectionMap;
  }

  @Override
  public void bindItem(SingleSelectionViewHolder holder, String item, int position) {
    holder.selectedQuestionType.setText(item);
    // Reads the flag written by selectItem or clearSelection; selected rows get white text and the
    // others the normal text colour.
    if (getSelectionMap().get(item)) {
      holder.selectedQuestionType.setSelected(true);
      holder.selectedQuestionType.setTextColor(resources.getColor(R.color.white));
    } else {
      holder.selectedQuestionType.setSelected(false);
      holder.selectedQuestionType.setTextColor(resources.getColor(R.color.text_color));
    }
  }
}
