/*
 * Binds document entities into the tool PDF file row layout, giving each row its own item view
 * model titled with the keyword passed at construction.
 */
package com.tordania.pdfview.document.tooldocument.adapter;

import android.content.Context;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.PdfDocumentItemBinding;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.fileBrowse.viewModel.itemViewModel.ToolPdfDocumentViewModel;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.ui.activity.BaseActivity;

public class ToolDocumentAdapter extends BaseRecyclerAdapter<DocumentEntity, PdfDocumentItemBinding> {
  private String searchKeyword;

  public ToolDocumentAdapter(Context context, String searchKeyword) {
    super(context, R.layout.pdf_document_tool_pdf_file);
    this.searchKeyword=  searchKeyword;
  }

  @Override
  public void bindItem(PdfDocumentItemBinding binding, DocumentEntity item, int position) {
    // A fresh view model is built on every bind, so nothing carries over when a recycled row shows
    // another item. Both tool fragments pass their tool type as the keyword.
    ToolPdfDocumentViewModel pdfDocumentViewModel = new ToolPdfDocumentViewModel((BaseActivity) getContext(), item);
    pdfDocumentViewModel.setTitle(searchKeyword);
    binding.setViewModel(pdfDocumentViewModel);
  }
}
