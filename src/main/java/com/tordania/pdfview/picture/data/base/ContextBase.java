/*
 * BaseData subtype that stores a Context given at construction, for subclasses to use.
 */
package com.tordania.pdfview.picture.data.base;

import android.content.Context;

public abstract class ContextBase extends BaseData {

    protected Context context;

    public ContextBase(Context context) {
        this.context = context;
    }

}
