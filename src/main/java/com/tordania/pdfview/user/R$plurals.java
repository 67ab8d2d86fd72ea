/*
 * Holds one constant, the int handle of a quantity-dependent string resource.
 */
package com.tordania.pdfview.user;

public final class R$plurals {
  public static final int pdf_picture_all_picture_confirm_text = 2131558400;

  private R$plurals() {
  }
}
