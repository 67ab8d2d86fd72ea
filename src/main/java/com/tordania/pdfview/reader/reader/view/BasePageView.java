package com.tordania.pdfview.reader.reader.view;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.reader.model.JumpTarget;

import java.util.ArrayList;

public abstract class BasePageView implements PageView {
    private boolean active = false;
    private PageView.PageStateListener callback;
    private int currentPage;
    private ArrayList<PageView.PageStateListener> listeners = new ArrayList<>();

    @Override
    public void addListener(PageView.PageStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PageView.PageStateListener listener) {
        if (listeners.contains(listener)) {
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
    public void openFile(JumpTarget target, PageView.PageStateListener listener) {
        this.callback = listener;
    }

    @Override
    public PDFPage.a getPageAt(float x, float y) {
        return null;
    }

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
            for (PageView.PageStateListener listener : listeners) {
                if (!ok) {
                    listener.onPageFailed(index);
                } else {
                    listener.onPageRendered(index);
                }
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    protected boolean isPageActive(int pageIndex) {
        return active && pageIndex == currentPage;
    }
}
