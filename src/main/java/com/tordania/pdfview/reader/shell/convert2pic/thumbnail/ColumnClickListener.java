package com.tordania.pdfview.reader.shell.convert2pic.thumbnail;

/**
 * Callback fired when the column toggle button is clicked.
 */
public interface ColumnClickListener {
  void onColumnClicked();
}
