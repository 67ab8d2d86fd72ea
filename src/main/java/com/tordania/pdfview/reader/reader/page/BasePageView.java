/*
 * Base for page views that register with DrawWindowManager under their own getType value on
 * construction and unregister on dispose. Rect changes reach them through a PageRectForwarder.
 */
package com.tordania.pdfview.reader.reader.page;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawCallback;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;

import editors.ads.disposal.Disposable;

public abstract class BasePageView implements Disposable {
    private DrawCallback listener;

    public BasePageView() {
        this.listener = new PageRectForwarder(this);
        // getType runs inside this constructor, so it must not depend on subclass fields, as
        // BaseLogic's constant return does not.
        DrawWindowManager.getInstance().addListener(this.getType(), listener);
    }

    @Override
    public void dispose() {
        DrawWindowManager.getInstance().removeListener(this.getType(), listener);
    }

    public abstract void setRect(RectF rectF);

    public abstract void setRectAnimated(RectF rectF, boolean isAnimated);

    public abstract int getType();
}
