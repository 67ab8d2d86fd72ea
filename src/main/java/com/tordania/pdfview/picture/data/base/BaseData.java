/*
 * Empty abstract root type that ContextBase and PlainBase extend; it holds no state.
 */
package com.tordania.pdfview.picture.data.base;

public abstract class BaseData {

    public BaseData() {

    }

}
