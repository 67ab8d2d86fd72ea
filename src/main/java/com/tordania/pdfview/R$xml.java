/*
 * Holds three XML resource IDs, indices 0 through 2 under type 0x12.
 */
package com.tordania.pdfview;

public final class R$xml {
  public static final int file_paths = 0x7f120000;

  public static final int network_security_config = 0x7f120001;

  public static final int provider_paths = 0x7f120002;
}
