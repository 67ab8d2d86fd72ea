/*
 * Adapts the shared cloud document list for a search screen. When the list's empty view appears,
 * it picks that view's image and text from whether the view model's query currently holds text.
 */
package com.tordania.pdfview.document.tooldocument.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.clouddocument.adapter.CloudDocumentCommonAdapter;
import com.tordania.pdfview.document.tooldocument.tooldocumentmodel.SearchCloudViewModel;
import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;

public class SearchCloudAdapter extends CloudDocumentCommonAdapter implements EmptyRecyclerView.EmptyViewListener {
  private SearchCloudViewModel viewModel;
  public SearchCloudAdapter(SearchCloudViewModel viewModel) {
    this.viewModel=viewModel;
  }

  @Override
  public void onEmptyViewShown(View view) {
    // The query is read each time the empty view shows. A typed query gets the no-result pair, and
    // an empty or null query gets the searching prompt.
    if (!TextUtils.isEmpty(viewModel.query.get())) {
      ((ImageView) view.findViewById(R.id.empty_image)).setImageResource(R.drawable.no_result_data);
      ((TextView) view.findViewById(R.id.empty_text)).setText(R.string.home_file_filter_no_data);
    } else {
      ((ImageView) view.findViewById(R.id.empty_image)).setImageResource(R.drawable.searching);
      ((TextView) view.findViewById(R.id.empty_text)).setText(R.string.tool_document_cloud_search_all_pdf);
    }
  }
}
