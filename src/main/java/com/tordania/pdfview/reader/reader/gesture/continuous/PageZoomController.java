/*
 * Drives gestures for a zoomable page layout by handing zoom and scroll to the shared PageLogic
 * and by animating page changes and re-alignment through the fling and position-helper calls of
 * PageGestureBase. A fling or the end of a scroll does one of three things: it scrolls inside the
 * zoomed page, snaps the page back into the view, or flings a neighbour page into the draw window.
 * Each animation records its purpose in flipState. onStop reads that state to commit a page change
 * and then recentres, so flipState has to be set with every fling that should switch pages.
 */
package com.tordania.pdfview.reader.reader.gesture.continuous;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.gesture.PageGestureBase;
import com.tordania.pdfview.reader.reader.gesture.TextPositionHelper;
import com.tordania.pdfview.reader.util.RectUtils;

public class PageZoomController extends PageGestureBase {
   private final int STATE_IDLE = 1;
   private final int STATE_MOVE_LEFT = 4;
   private final int STATE_MOVE_RIGHT = 2;
   private final int STATE_OTHER = 10;
   private final int STATE_SNAP = 8;
   /**
    * Holds a STATE_ value as a literal: 1 is idle, 2 is set by moveToRightPage, 4 by
    * moveToLeftPage and 8 by the zoom restore in snapToPage; onStop turns 2 and 4 into a page
    * change.
    */
   private int flipState = 1;
   private PageLogic baseLogic;

   public PageZoomController(PDFRenderView renderView) {
      super(renderView);
      this.baseLogic = (PageLogic)this.renderView.getBaseLogic();
   }

   @Override
   public boolean zoom(float scale, float focusX, float focusY) {
      return this.baseLogic.zoomBy(scale, focusX, focusY);
   }

   @Override
   public boolean turnPage(boolean toRight) {
      boolean moved;
      if (toRight) {
         moved = this.moveToRightPage();
      } else {
         moved = this.moveToLeftPage();
      }

      return moved;
   }

   @Override
   public boolean scrollWithFling(float distanceX, float distanceY, boolean fromTouch) {
      return this.baseLogic.scrollBy(distanceX, distanceY);
   }

   @Override
   public void onFling(float velocityX, float velocityY) {
      int horizontalVelocity = (int)velocityX;
      // Returns early when both velocities truncate to zero (for example 0.7 becomes 0) or when an
      // animation is already running, so a fling never interrupts a page move or a snap.
      if (Math.abs(horizontalVelocity) == 0 && Math.abs((int)velocityY) == 0 || this.isAnimating()) {
         return;
      }

      boolean toRight;
      if (velocityX > 0.0F) {
         toRight = true;
      } else {
         toRight = false;
      }

      // If a neighbour page is already partly visible on the side this fling would bring in, the
      // current page only snaps back instead of scrolling further.
      if (toRight && this.baseLogic.hasLeftVisible() || !toRight && this.baseLogic.hasRightVisible()) {
         this.snapToPage();
         return;
      }

      PageLayoutInfo page = this.baseLogic.getCurrentPage();
      RectF viewRect = this.baseLogic.getViewRect();
      RectF bitmapRect = page.bitmapRect;
      // Scroll limits are the gaps between the view edges and the page edges, rounded by adding
      // 0.5 and truncating; view.left 0 and bitmap.left -200.3 give maxX 200.
      double leftDiff = viewRect.left - bitmapRect.left;
      int maxX = (int)(leftDiff + 0.5D);
      double rightDiff = viewRect.right - bitmapRect.right;
      int minX = (int)(rightDiff + 0.5D);
      double bottomDiff = viewRect.bottom - bitmapRect.bottom;
      int minY = (int)(bottomDiff + 0.5D);
      double topDiff = viewRect.top - bitmapRect.top;
      int maxY = (int)(topDiff + 0.5D);
      // Horizontal scrolling is allowed only when more than 10 units of the page stay hidden on
      // the side the fling moves toward.
      boolean canScrollLeft = viewRect.left - bitmapRect.left > 10.0F && toRight;
      boolean canScrollRight = page.bitmapRect.right - viewRect.right > 10.0F && !toRight;
      // With no horizontal room, a fling with horizontal speed turns the page, and a purely
      // vertical one scrolls vertically using the fixed constants as its horizontal limits.
      if (!canScrollLeft && !canScrollRight) {
         if (Math.abs(horizontalVelocity) != 0) {
            this.turnPage(toRight);
            return;
         }

         super.startScroll(0, 0, velocityX, velocityY, -16777215, 16777215, minY, maxY);
         return;
      }

      super.startScroll(0, 0, velocityX, velocityY, minX, maxX, minY, maxY);
   }

   /**
    * Runs only when no animation is active. A neighbour page whose near edge has crossed the
    * horizontal centre of the view is brought in; in every other case the current page snaps back.
    */
   @Override
   public void onScrollEnd() {
      if (!this.isAnimating()) {
         if (this.baseLogic.hasRightVisible()) {
            // When a right-side neighbour is visible, the check compares the right edge of
            // getPrevPage's view rect with the centre of the view.
            if (this.baseLogic.getPrevPage().pageViewRect.right >= this.baseLogic.getViewRect().centerX()) {
               this.moveToRightPage();
               return;
            }

            this.snapToPage();
         } else if (!this.baseLogic.hasLeftVisible()) {
            this.snapToPage();
         } else if (this.baseLogic.getNextPage().pageViewRect.left <= this.baseLogic.getViewRect().centerX()) {
            this.moveToLeftPage();
         } else {
            this.snapToPage();
         }

      }
   }

   public float getScale() {
      return this.baseLogic.getZoom();
   }

      public float getPageScale() {
      return this.baseLogic.getCurrentPage().scale;
   }

   @Override
   protected void onRectChanged(RectF oldRect, RectF newRect) {
      // Any running animation is stopped and flipState returned to idle before PageLogic updates
      // the view rect.
      if (this.flipState != 1) {
         this.stopAnimation();
         this.flipState = 1;
      }

      this.baseLogic.updateViewRect(oldRect, newRect);
   }

   @Override
   protected void onSettle() {
      super.onSettle();
      // Once movement settles, the page is always snapped back into the view.
      this.snapToPage();
   }

   @Override
   protected void onStop() {
      super.onStop();
      // Commits the page change recorded by the finished animation: 2 calls nextPage and 4 calls
      // previousPage, while 8 or idle keep the page; the page is centred in every case.
      switch(this.flipState) {
      case 2:
         this.baseLogic.nextPage();
         break;
      case 4:
         this.baseLogic.previousPage();
         break;
      default:
         break;
      }

      this.flipState = 1;
      this.baseLogic.centerCurrentPage();
   }

   public boolean snapToPage() {
      PageLayoutInfo page = this.baseLogic.getCurrentPage();
      // Both conditions are needed: the zoom must be below 1 and outside almostEqual's tolerance,
      // so a zoom just under 1 takes the pan branch.
      if (!RectUtils.almostEqual(this.baseLogic.getZoom(), 1.0F) && this.baseLogic.getZoom() < 1.0F) {
         // Zoomed out below fit: scale back to 1 around the page centre.
         float scale = 1.0F / this.baseLogic.getZoom();
         // For example, zoom 0.5 gives scale 2 and brings the page back to zoom 1; flipState 8
         // tells onStop to keep the page index.
         this.attachPositionHelper(new TextPositionHelper(scale, scale, page.pageViewRect.centerX(), page.pageViewRect.centerY()));
         this.flipState = 8;
      } else {
         RectF viewRect = this.baseLogic.getViewRect();
         float dx;
         // A page narrower than the view is centred horizontally. A wider page is only pulled far
         // enough that no gap shows: bitmap.left 30 with view.left 0 gives dx -30.
         if (page.bitmapRect.width() < viewRect.width()) {
            dx = viewRect.centerX() - page.bitmapRect.centerX();
         } else {
            RectF bitmapRect = page.bitmapRect;
            float pageLeft = bitmapRect.left;
            float viewLeft = viewRect.left;
            if (pageLeft > viewLeft) {
               dx = viewLeft - pageLeft;
            } else if (bitmapRect.right < viewRect.right) {
               dx = viewRect.right - bitmapRect.right;
            } else {
               dx = 0.0F;
            }
         }

         float dy;
         // Vertical correction follows the same rule, using the top and bottom edges.
         if (page.bitmapRect.height() < viewRect.height()) {
            dy = viewRect.centerY() - page.bitmapRect.centerY();
         } else {
            RectF bitmapRect = page.bitmapRect;
            float pageTop = bitmapRect.top;
            float viewTop = viewRect.top;
            if (pageTop > viewTop) {
               dy = viewTop - pageTop;
            } else if (bitmapRect.bottom < viewRect.bottom) {
               dy = viewRect.bottom - bitmapRect.bottom;
            } else {
               dy = 0.0F;
            }
         }

         // The fling starts only when a correction is needed, and flipState stays idle so onStop
         // just recentres.
         if (!RectUtils.almostEqual(dx, 0.0F) || !RectUtils.almostEqual(dy, 0.0F)) {
            this.fling(dx, dy);
            this.flipState = 1;
         }
      }

      return true;
   }

   /**
    * Returns false without animating when there is no next page. Otherwise the next page is flung
    * so that, on each axis, it is centred in the draw-window bounds if smaller or aligned to their
    * left or top edge if larger; width 1000 bounds and an 800-wide page centred at 1500 give dx
    * -1000.
    */
   public boolean moveToLeftPage() {
      if (!this.baseLogic.hasNext()) {
         return false;
      } else {
         PageLayoutInfo page = this.baseLogic.getNextPage();
         RectF bounds = DrawWindowManager.getInstance().getBounds();
         float targetX;
         float pageX;
         if (page.bitmapRect.width() < bounds.width()) {
            targetX = bounds.centerX();
            pageX = page.bitmapRect.centerX();
         } else {
            targetX = bounds.left;
            pageX = page.bitmapRect.left;
         }

         float dx = targetX - pageX;
         float targetY;
         float pageY;
         if (page.bitmapRect.height() < bounds.height()) {
            targetY = bounds.centerY();
            pageY = page.bitmapRect.centerY();
         } else {
            targetY = bounds.top;
            pageY = page.bitmapRect.top;
         }

         float dy = targetY - pageY;
         // flipState 4 makes onStop call previousPage after the fling.
         this.flipState = 4;
         this.fling(dx, dy);
         return true;
      }
   }

   /**
    * Mirrors moveToLeftPage using getPrevPage and flipState 2, which onStop turns into nextPage;
    * it returns false both after starting the fling and when there is no previous page.
    */
   public boolean moveToRightPage() {
      if (!this.baseLogic.hasPrevious()) {
         return false;
      } else {
         PageLayoutInfo page = this.baseLogic.getPrevPage();
         RectF bounds = DrawWindowManager.getInstance().getBounds();
         float targetX;
         float pageX;
         if (page.bitmapRect.width() < bounds.width()) {
            targetX = bounds.centerX();
            pageX = page.bitmapRect.centerX();
         } else {
            targetX = bounds.left;
            pageX = page.bitmapRect.left;
         }

         float dx = targetX - pageX;
         float targetY;
         float pageY;
         if (page.bitmapRect.height() < bounds.height()) {
            targetY = bounds.centerY();
            pageY = page.bitmapRect.centerY();
         } else {
            targetY = bounds.top;
            pageY = page.bitmapRect.top;
         }

         float dy = targetY - pageY;
         this.flipState = 2;
         this.fling(dx, dy);
         return false;
      }
   }
}
