/*
 * Holds two constants, int handles of XML resources: 2131886080 and 2131886081.
 */
package com.tordania.pdfview.user;

public final class R$xml {
  public static final int file_paths = 2131886080;
  public static final int network_security_config = 2131886081;

  private R$xml() {
  }
}
