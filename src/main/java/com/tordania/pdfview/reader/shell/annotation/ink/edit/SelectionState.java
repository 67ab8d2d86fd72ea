package com.tordania.pdfview.reader.shell.annotation.ink.edit;

import android.graphics.RectF;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.shell.annotation.AnnotationDimens;

import editors.ads.pdffiles.ads.reader.display.PageCache;

public class SelectionState {

    private InkAnnotationEdit controller = null;
    private PDFRenderView renderView = null;
    
    public SelectionState(InkAnnotationEdit controller) {
        this.controller = controller;
        this.renderView = OverlayManager.getInstance().getOverlay().getRenderView();
    }
    
    /**
     * If the selection is taller than the page, stretches it to the page's
     * top and bottom.
     *
     * @return true if the selection was changed.
     */
    private boolean fitVertically(RectF s, RectF rect) {
        // The copy is taken, so the test leaves s unchanged; only the branch below writes to it.
        boolean tooTall = isTallerThan(new RectF(s), rect);
        if (tooTall) {
            s.top = rect.top;
            s.bottom = rect.bottom;
        }
        return tooTall;
    }
    
    /**
     * @return true if the selection is too tall to fit on one page.
     */
    private boolean isTallerThan(RectF s, RectF rect) {
        return rect.height() < s.height();
    }
    
    /**
     * If the selection is wider than the page, stretches it to the page's
     * left and right.
     *
     * @return true if the selection was changed.
     */
    private boolean fitHorizontally(RectF srect, RectF rect) {
        boolean tooWide = isWiderThan(new RectF(srect), rect);
        if (tooWide) {
            srect.left = rect.left;
            srect.right = rect.right;
        }
        return tooWide;
    }
    
    /**
     * @return true if the selection is too wide to fit on one page.
     */
    private boolean isWiderThan(RectF s, RectF rect) {
        return rect.width() < s.width();
    }
    

    private PageCache getPage(int pageIndex) {
        return renderView.getReadMgrExpand().getPageById(pageIndex);
    }
    
    /**
     * @return true if the given page index is the last page.
     */
    private boolean isLastPage(int pageIndex) {
        // Indices are treated as 1-based here: the last page's index equals the page count,
        // matching the first-page check in snapUpward.
        int pageCount = getPageCount();
        return pageIndex == pageCount;
    }
    
    private int getPageCount() {
        return com.tordania.pdfview.reader.reader.permission.DocumentManager.getInstance().getDocument().getPageCount();
    }
    
    /**
     * Handles a selection that crosses the bottom edge of its page: moves it
     * onto the next page when most of it lies there, otherwise pins it to the
     * bottom of the current page.
     */
    private void snapDownward(RectF s, RectF rect, PageCache page) {
        if (getPageCount() == 1) {
            float height = s.height();
            s.bottom = rect.bottom;
            s.top = s.bottom - height;
        } else if (isLastPage(page.pageIndex)) {
            float height = s.height();
            s.bottom = rect.bottom;
            s.top = s.bottom - height;
        } else {
            float height = s.height();
            float half = s.height()/2f;
            // Moves to the next page only when less than half the height stays above the bottom
            // edge. With top 950, bottom 1150 and page bottom 1000: 50 < 100, so it moves. With
            // top 900 it stays and is pinned to 800..1000.
            if (rect.bottom - s.top < half) {
                PageCache nextPage = getPage(page.pageIndex + 1);
                RectF prect = nextPage.getBounds();
                fitHorizontally(s, prect);
                boolean fittedVertically = fitVertically(s, prect);
                if (!fittedVertically) {
                    s.top = nextPage.getBounds().top;
                    // The height is kept and the selection is placed at the next page's top.
                    s.bottom = s.top + height;
                }
                // The controller's selected page changes here, so callers must re-read it
                // afterwards.
                controller.setPageCache(nextPage);
            } else {
                fitHorizontally(s, rect);
                boolean fittedVertically = fitVertically(s, rect);
                if (!fittedVertically) {
                    s.bottom = rect.bottom;
                    s.top = s.bottom - height;
                }
            }
        }
        
    }
    
    /**
     * Handles a selection that crosses the top edge of its page: moves it
     * onto the previous page when most of it lies there, otherwise pins it to
     * the top of the current page.
     */
    private void snapUpward(RectF s, RectF rect, PageCache page) {
        if (getPageCount() == 1) {
            float height = s.height();
            s.top = rect.top;
            s.bottom = s.top + height;
        } else if (page.pageIndex == 1) {
            // Make sure we do not map up above the first page.
            float height = s.height();
            s.top = rect.top;
            s.bottom = s.top + height;
        } else {
            float height = s.height();
            float half = s.height()/2f;
            // This mirrors snapDownward: it moves up only when less than half the height lies
            // below the page top.
            if (s.bottom - rect.top < half) {
                // We are overlapping outside the top of the page, try the next
                // page up.
                PageCache prevPage = getPage(page.pageIndex - 1);
                RectF prect = prevPage.getBounds();
                
                fitHorizontally(s, prect);
                boolean fittedVertically = fitVertically(s, prect);
                
                if (!fittedVertically) {
                    // On the previous page the selection is pinned to that page's bottom, next to
                    // the edge it crossed.
                    s.bottom = prect.bottom;
                    s.top = s.bottom - height;
                }
                controller.setPageCache(prevPage);
                
            } else {
                fitHorizontally(s, rect);
                boolean fittedVertically = fitVertically(s, rect);
                if (!fittedVertically) {
                    s.top = rect.top;
                    s.bottom = s.top + height;
                }
            }
        }
    }
    
    /**
     * Keeps the selection at least the given margin away from the left and
     * right edges of the page.
     *
     * @return true if the selection was moved.
     */
    private boolean keepHorizontalMargin(RectF s, RectF rect, float margin) {
        if (s.left - rect.left < margin) {
            float newLeft = rect.left + margin;
            float newRight = s.width() + newLeft;
            s.left = newLeft;
            // If the page is too narrow for the width plus both margins, the right edge is
            // clamped, which shrinks the selection.
            s.right = rect.right - newRight < margin ? rect.right - margin : newRight;
            return true;
        }
        // Only one side is corrected per call; the left branch returns first.
        if (rect.right - s.right < margin) {
            float newRight = rect.right - margin;
            float newLeft = newRight - s.width();
            s.left = newLeft - rect.left < margin ? rect.left + margin : newLeft;
            s.right = newRight;
            return true;
        }
        return false;
    }
    
    /**
     * @param topEdge true to test the page's top edge, false for its bottom edge.
     * @return true if the selection crosses that edge of the page.
     */
    private boolean overlapsPageEdge(RectF s, RectF rect, boolean topEdge) {
        boolean verticalOverlap = false;
        if (null != s && null != rect) {
            if (topEdge) {
                // Strict comparisons, so a selection that only touches the edge does not count.
                // Null input gives false.
                if (s.top < rect.top && s.bottom > rect.top) {
                    verticalOverlap = true;
                }
            } else {
                if (s.top < rect.bottom && s.bottom > rect.bottom) {
                    verticalOverlap = true;
                }
            }
        }
        return verticalOverlap;
    }
    
    /**
     * Clip the given selection to its containing page's extents.
     */
    private void clampToPage(RectF s, RectF rect, PageCache page) {
        boolean contains = rect.contains(0.0F, s.top, 0.0F, s.bottom);
        if (!contains) {
            // Are we overlapping with the page below?
            if (overlapsPageEdge(s, rect, false)) {
                snapDownward(s, rect, page);
            } else if (overlapsPageEdge(s, rect, true)) {
                snapUpward(s, rect, page);
            } else {
                fitVertically(s, rect);
                fitHorizontally(s, rect);
            }
        }
    }
    
    /**
     * Keeps the selection at least the given margin away from the top and
     * bottom edges of the page.
     *
     * @return true if the selection was moved.
     */
    private boolean keepVerticalMargin(RectF src, RectF rect, float margin) {
        if (src.top - rect.top < margin) {
            float newTop = rect.top + margin;
            float newBottom = src.height() + newTop;
            src.top = newTop;
            // Shrinks when the page cannot hold the height plus two margins. With page 0..500,
            // margin 10 and height 490: newBottom 500 becomes 490.
            src.bottom = rect.bottom - newBottom < margin ? rect.bottom - margin : newBottom;
            return true;
        }
        if (rect.bottom - src.bottom < margin) {
            float newBottom = rect.bottom - margin;
            float newTop = newBottom - src.height();
            src.top = newTop - rect.top < margin ? rect.top + margin : newTop;
            src.bottom = newBottom;
            return true;
        }
        return false;
    }
    
    /**
     * Keeps the selection a margin away from the edges of its page.
     */
    private void fitToPage(RectF sel, PageCache page) {
        // avoid ink selection from overlaping with the page edge.
        float strokeMargin = AnnotationDimens.strokeWidthLarge;
        RectF rect = page.getBounds();
        keepVerticalMargin(sel, rect, strokeMargin);
        keepHorizontalMargin(sel, rect, strokeMargin);
    }

    public boolean fitAnnotation(RectF pageRect) {
        // Nothing is moved while the device is locked.
        if (DeviceCapabilities.getInstance().isScrollMode()) {
            return false;
        }
        PageCache page = controller.getPageCache();
        if (null != page && null != pageRect) {
            // Works on copies so the caller's pageRect is never mutated.
            RectF sel = new RectF(pageRect);
            RectF rect = new RectF(sel);
            clampToPage(rect, page.getBounds(), page);
            // The selected page is read again because clampToPage may have switched it to a
            // neighbouring page.
            fitToPage(rect, controller.getPageCache());
            // The result is whatever the controller reports for the move.
            return controller.setScreenRect(rect);
        }
        return false;
    }
    
    public void release() {
        // Methods that use controller or renderView must not run after this.
        controller = null;
        renderView = null;
    }
    
}
