/*
 * Holds one plurals resource ID, a key for Resources.getQuantityString.
 */
package com.tordania.pdfview;

public final class R$plurals {
  public static final int pdf_picture_all_picture_confirm_text = 0x7f0d0000;
}
