/*
 * Holds one raw resource ID, entry 0 under type byte 0x0e.
 */
package com.tordania.pdfview;

public final class R$raw {
  public static final int scan = 0x7f0e0000;
}
