/*
 * Holds compile-time int identifiers for two XML resources, in a class that cannot be
 * instantiated.
 */
package com.zalderio.zxing;

public final class R$xml {
    public static final int file_paths = 2131886080;
    public static final int network_security_config = 2131886081;

    private R$xml() {
    }
}
