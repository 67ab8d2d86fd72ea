/*
 * Holds int identifiers for two XML resources, which Android reads through Resources.getXml.
 */
package com.tordania.pdfview.tool;

public final class R$xml {
    public static final int file_paths = 2131886080;
    public static final int network_security_config = 2131886081;

    private R$xml() {
    }
}
