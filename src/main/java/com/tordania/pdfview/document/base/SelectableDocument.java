/*
 * Contract for objects whose selected flag can be set and read.
 */
package com.tordania.pdfview.document.base;

public interface SelectableDocument {

  void setSelected(boolean selected);

  boolean isSelected();

}
