/*
 * Base for page views that keeps listener lists and the current page state, and fans page results
 * out to them. openFile stores a one-shot callback, and subclasses report each page through
 * notifyCallback and notifyListeners. setState records which page is active, which isPageActive
 * tests. dispose drops the page listeners and the callback and resets the state.
 */
package com.tordania.pdfview.reader.reader.view;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.reader.model.JumpTarget;

import com.tordania.pdfview.reader.reader.navigation.listener.ReadListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePageView implements PageView {
    private boolean active = false;
    private PageView.PageListener callback;
    private int currentPage;
    private ArrayList<PageView.PageListener> listeners = new ArrayList<>();

    @Override
    public void addListener(PageView.PageListener listener) {
        // The null check covers calls after dispose, which sets the list to null; a listener
        // already present is not added twice.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PageView.PageListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    protected void setState(int page, boolean loaded) {
        currentPage = page;
        active = loaded;
    }

    @Override
    public void dispose() {
        listeners.clear();
        listeners = null;
        callback = null;
        setState(0, false);
    }

    @Override
    public void openFile(JumpTarget target, PageView.PageListener listener) {
        this.callback = listener;
    }

    @Override
    public PDFPage.HitResult getPageAt(float x, float y) {
        return null;
    }

    /**
     * The callback is dropped after the first success, so it hears failures until one page
     * renders, then nothing more.
     */
    protected void notifyCallback(int index, boolean ok) {
        if (callback == null) return;
        if (!ok) {
            callback.onPageFailed(index);
        } else {
            callback.onPageRendered(index);
            callback = null;
        }
    }

    protected void notifyListeners(int index, boolean ok) {
        if (listeners != null && listeners.size() > 0) {
            for (PageView.PageListener listener : listeners) {
                if (!ok) {
                    listener.onPageFailed(index);
                } else {
                    listener.onPageRendered(index);
                }
            }
        }
        // Read listeners are told only of rendered pages, as a scroll to that index.
        if (ok) {
            for (ReadListener listener : readListeners) {
                listener.onPageScrolled(index);
            }
        }
    }

    private final CopyOnWriteArrayList<ReadListener> readListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addReadListener(ReadListener listener) {
        if (!readListeners.contains(listener)) {
            readListeners.add(listener);
        }
    }

    @Override
    public void removeReadListener(ReadListener listener) {
        readListeners.remove(listener);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * True only when the view is active and the index matches the page set by setState; for
     * example, setState(3, true) makes isPageActive(3) true and isPageActive(4) false.
     */
    protected boolean isPageActive(int pageIndex) {
        return active && pageIndex == currentPage;
    }
}
