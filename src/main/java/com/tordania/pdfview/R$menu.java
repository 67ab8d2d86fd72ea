/*
 * Holds two menu resource IDs, entries 0 and 1 under type byte 0x0c.
 */
package com.tordania.pdfview;

public final class R$menu {
  public static final int menu_main = 0x7f0c0000;

  public static final int pdf_tool_document_top_navigation_menu = 0x7f0c0001;
}
