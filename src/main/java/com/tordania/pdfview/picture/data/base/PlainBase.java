/*
 * BaseData subtype that carries no state and needs no Context.
 */
package com.tordania.pdfview.picture.data.base;

public abstract class PlainBase extends BaseData {

    public PlainBase() {
        super();
    }
}
