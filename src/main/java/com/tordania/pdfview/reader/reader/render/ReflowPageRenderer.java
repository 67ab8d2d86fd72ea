/*
 * Shows reflowed pages on a BasePageView and delegates layout to a BaseLogic cast from the reflow
 * logic given at construction. openFile accepts only PageJumpFactory targets. With a page value
 * set, it renders that range; otherwise it sets a reflow size from the offset. Either way it then
 * notifies listeners and the callback for the page. getCurrentPage and getReadRecord read the
 * logic's current screen index, and openDocument turns a saved ReflowPosition back into a
 * PageJumpFactory and opens it.
 */
package com.tordania.pdfview.reader.reader.render;

import android.graphics.Bitmap;
import android.graphics.Rect;

import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;

import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.cache.model.ReflowPosition;
import com.tordania.pdfview.reader.reader.render2.PageListener;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.PageJumpFactory;
import com.tordania.pdfview.reader.reader.view.BasePageView;
import com.tordania.pdfview.reader.reader.zoom.BaseLogic;
import com.tordania.pdfview.reader.reader.zoom.ZoomScale;

import editors.ads.reader.log.Preconditions;

public class ReflowPageRenderer extends BasePageView {

    private BaseLogic logic;

    public ReflowPageRenderer(com.tordania.pdfview.reader.reader.page.BasePageView reflowLogic) {
        // Throws ClassCastException if the given logic is not a BaseLogic.
        logic = (BaseLogic) reflowLogic;
    }

    private void setReflowSizeAndNotify(int page, int size, PageListener listener) {
        // While isActive is true it returns at once, so neither the logic nor any listener is
        // touched.
        if (isActive())
            return;
        logic.setReflowSize(page, size);
        notifyListeners(page, false);
        notifyCallback(page, false);
    }

    private void renderRangeAndNotify(int page, int pageNum, PageListener listener) {
        if (isActive())
            return;
        logic.renderRange(page, pageNum);
        notifyListeners(page, false);
        notifyCallback(page, false);
    }

    @Override
    public void onPageRefresh(int page) {
        // Ignores refreshes for pages that are not active; for an active page it notifies with
        // true and then updates the view state.
        if (isPageActive(page)) {
            notifyListeners(page, true);
            notifyCallback(page, true);
            setState(0, false);
        }
    }

    @Override
    public void onPageLoaded(int page, Bitmap bitmap, Rect rect) {
        notifyListeners(page, true);
        notifyCallback(page, true);
    }

    @Override
    public boolean canScroll(boolean forward) {
        return logic.canMove(forward);
    }

    @Override
    public void openFile(JumpTarget destination, PageListener listener) {
        // Targets of any other kind are ignored, and openFile of the base class is not called for
        // them either.
        if(!(destination instanceof PageJumpFactory)) return;
        super.openFile(destination, listener);
        PageJumpFactory pageJumpFactory = (PageJumpFactory) destination;
        int pageIndex = pageJumpFactory.getPageIndex();
        // A page value of 0 counts as unset, so for such targets the offset path runs, with an
        // offset of 0.
        if (pageJumpFactory.hasPage()) {
            renderRangeAndNotify(pageIndex, pageJumpFactory.getPage(), listener);
        } else {
            setReflowSizeAndNotify(pageIndex, pageJumpFactory.getOffset(), listener);
        }
    }

    @Override
    public int getCurrentPage() {
        ScreenIndex screenIndex = logic.getReflowPage();
        // Falls back to 0 when the logic has no current screen index.
        return screenIndex != null ? screenIndex.getStartPage() : 0; //返回当前开始页码
    }

    @Override
    public ReadRecord getReadRecord() {
        ScreenIndex screenIndex = logic.getReflowPage();
        // Returns null when there is no screen index; the record stores the start page, the page
        // count and the current ZoomScale.zoom.
        return screenIndex != null ? new ReadRecord(new ReflowPosition(screenIndex.getStartPage(), logic.getPageCount(), ZoomScale.zoom)) : null;
    }

    @Override
    public void openDocument(ReadRecord readRecord, PageListener listener) {
        Preconditions.logValue(readRecord);
        ReflowPosition reflowPosition = readRecord.reflowData;
        // A record without reflow data opens nothing.
        if(reflowPosition == null){
            return;
        }
        PageJumpFactory.Builder builder = PageJumpFactory.builder();
        // charPosition goes into the page field and pageNum into pageIndex; withPageIndex returns
        // the target, which build on the builder also returns.
        builder.withPage(reflowPosition.charPosition).withPageIndex(reflowPosition.pageNum);
        openFile(builder.build(), listener);
    }
}
