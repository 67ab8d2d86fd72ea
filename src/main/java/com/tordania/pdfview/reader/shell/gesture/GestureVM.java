/*
 * View model for the gesture-mode bottom bar. It exposes the page text and whether previous and
 * next are enabled as observables for data binding. It registers itself with the attached view for
 * page size updates and moves between pages through skipToPage. Both listener callbacks feed
 * onPageSize, with pages counted from 1 to the page count.
 */
package com.tordania.pdfview.reader.shell.gesture;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.view.PageView;
import com.tordania.pdfview.reader.renderattached.AttachedViewManager;
import com.tordania.pdfview.reader.renderattached.PageSizeListener;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;

import java.util.Locale;

public class GestureVM extends BaseViewModel<PDFReader> implements PageView.PageListener,
    PageSizeListener {

    public ObservableBoolean canGoPrevious = new ObservableBoolean(true);
    public ObservableBoolean canGoNext = new ObservableBoolean(true);
    public ObservableField<String> pageText = new ObservableField<>();

    private PageView readMgr;

    GestureVM(PDFReader reader, PDFRenderView renderView) {
        super(reader);
        readMgr = renderView.getReadMgr();
        // Registered here and removed in onDestroy, which the fragment calls on release.
        AttachedViewManager.getInstance().getAttachedView().addListener(this);
        AttachedViewManager.getInstance().getAttachedView().scheduleHide();
    }

    private void goToPage(int pageNum) {
        // Navigation goes through the attached view, passing this view model along with the page
        // number.
        AttachedViewManager.getInstance().getAttachedView().skipToPage(pageNum, this);
    }

    /**
     * w is the current page and h the page count, as onPageRendered passes them. For w=1 and h=10
     * the text is "1/10", previous is disabled and next is enabled; at 10/10 next is disabled.
     */
    @Override
    public void onPageSize(int w, int h) {
        String text = String.format(Locale.getDefault(), "%d/%d", w, h);
        pageText.set(text);
        canGoPrevious.set(w > 1);
        canGoNext.set(w < h);
    }

    @Override
    public void onPageRendered(int page) {
        onPageSize(page, DocumentManager.getInstance().getPageCount());
    }

    @Override
    public void onPageFailed(int page) {

    }

    @Override
    public void onDestroy() {
        AttachedViewManager.getInstance().getAttachedView().removeListener(this);
        super.onDestroy();
    }

    /**
     * Steps forward only when the current page is below the count, then refreshes canGoNext from
     * the resulting number. From page 9 of 10 it goes to 10 and disables next; on page 10 it stays
     * and disables next.
     */
    public void nextPage() {
        int page = readMgr.getCurrentPage();
        int total = DocumentManager.getInstance().getPageCount();
        if (page < total) {
            page += 1;
            goToPage(page);
        }
        canGoNext.set(page < total);
    }

    /**
     * Mirrors nextPage at the lower end. From page 2 it goes to 1 and disables previous; on page 1
     * it stays and disables previous.
     */
    public void previousPage() {
        int page = readMgr.getCurrentPage();
        if (page > 1) {
            page -= 1;
            goToPage(page);
        }
        canGoPrevious.set(page > 1);
    }
}
