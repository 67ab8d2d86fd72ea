/*
 * Item of type code 5 whose only state is an enabled flag, initially true.
 */
package com.tordania.pdfview.document.model.item;

public final class MoreEntry extends BaseItem {
  boolean enabled = true;

  public MoreEntry(String title) {
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public int type() {
    return 5;
  }
}
