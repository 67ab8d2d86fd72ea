/*
 * Base for page views that open documents by jumping. openFile and jumpTo both clear the pending
 * page and pass the target to the parent's openFile, while the other overrides forward read
 * records, scroll checks, hit tests and page events to abstract methods a subclass implements. A
 * subclass records a pending jump with setUndoMarker and reports the page's state with
 * setMarkPage. Once the page is reached it calls setFocusPage to notify the listeners and the
 * callback.
 */
package com.tordania.pdfview.reader.reader.jump;

import android.graphics.Bitmap;
import android.graphics.Rect;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.view.BasePageView;

/**
 * A read manager that moves by jumps: a jump marks its target page as pending, and when that page
 * has been laid out and drawn the listeners and the jump's callback hear of it.
 */
public abstract class BaseJumpController extends BasePageView {
    /** The page a jump is heading for; 0 when no jump is pending. */
    private int pendingPage;

    /** Starts a jump; a new jump replaces one still pending. Subclasses move to the target. */
    public void jumpTo(JumpTarget target, PageListener callback) {
        // Cleared before the parent opens the target, so isRunning reports false until a subclass
        // calls setUndoMarker again.
        pendingPage = 0;
        super.openFile(target, callback);
    }

    @Override
    public void openFile(JumpTarget target, PageListener listener) {
        // Both entry points go through jumpTo, so they clear the pending page the same way. jumpTo
        // calls super.openFile rather than this override, so the call does not loop.
        jumpTo(target, listener);
    }

    @Override
    public void openDocument(ReadRecord record, PageListener listener) {
        restoreState(record, listener);
    }

    @Override
    public ReadRecord getReadRecord() {
        return getSaveState();
    }

    @Override
    public boolean canScroll(boolean forward) {
        // Example: when isAtBoundary(true) is true, canScroll(true) returns false.
        return !isAtBoundary(forward);
    }

    @Override
    public PDFPage.HitResult getPageAt(float x, float y) {
        return getPagePosition(x, y);
    }

    @Override
    public void onPageRefresh(int index) {
        updatePageMarks(index);
    }

    @Override
    public void onPageLoaded(int index, Bitmap bitmap, Rect bounds) {
        onPageBitmapReady(index, bitmap, bounds);
    }

    /** True while a jump that did not go through jumpTo is still heading for its page. */
    protected boolean isRunning() {
        return pendingPage != 0;
    }

    protected void setUndoMarker(int page, boolean pending) {
        // Because 0 stands for no pending jump, a pending jump to page 0 reads the same as no jump
        // at all.
        pendingPage = pending ? page : 0;
    }

    /** The page is (reached) or is not yet (waiting) where the jump wanted it. */
    protected void setMarkPage(int page, boolean reached) {
        if (reached) {
            // A reached page clears the state with page 0 and false; a page still waiting is
            // stored along with true.
            setState(0, false);
        } else {
            setState(page, true);
        }
    }

    /** Once the page is reached, the listeners and the jump's callback are told. */
    protected void setFocusPage(int page, boolean reached) {
        if (reached) {
            notifyListeners(page, true);
            notifyCallback(page, true);
        }
    }

    public abstract boolean isAtBoundary(boolean forward);

    public abstract ReadRecord getSaveState();

    public abstract void restoreState(ReadRecord record, PageListener callback);

    public abstract PDFPage.HitResult getPagePosition(float x, float y);

    public abstract void updatePageMarks(int page);

    public abstract void onPageBitmapReady(int page, Bitmap bitmap, Rect bounds);
}
