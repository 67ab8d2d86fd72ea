/*
 * Holds the compile-time int identifier of one raw resource, in a class that cannot be
 * instantiated.
 */
package com.zalderio.zxing;

public final class R$raw {
    public static final int scan = 2131623936;

    private R$raw() {
    }
}
