/*
 * Turns pages in a horizontal flip layout by keeping a drag offset in BaseLogic and animating it
 * to a full page width or back to zero. Drags move the offset directly, or through clampDragOffset
 * once scrollingBeyondEdge is set. When a drag or fling ends, the size of the offset decides
 * whether the flip completes or the page slides back. Every animated flip records flipState, and
 * onStop converts it into nextPage or prevPage and resets the offset.
 */
package com.tordania.pdfview.reader.reader.logic.gesture.flip;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.zoom.BaseLogic;
import com.tordania.pdfview.reader.reader.gesture.PageGestureBase;
import com.tordania.pdfview.reader.renderattached.AttachedViewManager;
import com.tordania.pdfview.reader.util.RectUtils;

public class PageFlipController extends PageGestureBase {
   private final int STATE_IDLE;
   private final int STATE_NEXT;
   private final int STATE_PREV;
   private final int STATE_REALIGN;
   /**
    * Holds the values set in the constructor: 0 is idle, -1 leads onStop to nextPage, 1 to
    * prevPage and 2 to realignPage.
    */
   private int flipState;
   /**
    * Set while a drag goes on in a direction canMove allowed; cleared at scroll end and in
    * stopAnimation.
    */
   private boolean scrollingBeyondEdge;
   private BaseLogic baseLogic;

   public PageFlipController(PDFRenderView renderView) {
      super(renderView);
      STATE_IDLE = 0;
      STATE_NEXT = -1;
      STATE_PREV = 1;
      STATE_REALIGN = 2;
      this.flipState = 0;
      this.scrollingBeyondEdge = false;
      this.baseLogic = (BaseLogic)this.renderView.getBaseLogic();
   }

   private boolean scrollToNextPage() {
      // Refuses while BaseLogic is waiting or an animation runs. The fling moves the offset to
      // minus one page width, with duration 500 from an offset of exactly 0 and 250 otherwise;
      // width 1000 and offset -300 give a move of -700.
      if (!this.baseLogic.isWaiting() && !this.isAnimating()) {
         float offset = this.baseLogic.getCurrentOffset();
         float duration;
         if (offset == 0.0F) {
            duration = 500.0F;
         } else {
            duration = 250.0F;
         }

         this.flingWithDuration(-((int)this.baseLogic.getPageRectF().width()) - offset, 0.0F, (int)duration);
         // flipState 1 makes onStop call prevPage.
         this.flipState = 1;
         return true;
      } else {
         return false;
      }
   }

   private boolean scrollToPreviousPage() {
      if (!this.baseLogic.isWaiting() && !this.isAnimating()) {
         float offset = this.baseLogic.getCurrentOffset();
         float duration;
         if (offset == 0.0F) {
            duration = 500.0F;
         } else {
            duration = 250.0F;
         }

         // Moves the offset to plus one page width: width 1000 and offset 200 give 800; flipState
         // -1 then makes onStop call nextPage.
         this.flingWithDuration((int)this.baseLogic.getPageRectF().width() - offset, 0.0F, (int)duration);
         this.flipState = -1;
         return true;
      } else {
         return false;
      }
   }

   private void realignPage() {
      // Flings by the negated, truncated offset so the page returns to offset 0.
      this.fling(-((int)this.baseLogic.getCurrentOffset()), 0.0F);
   }

   @Override
   public boolean zoom(float scale, float focusX, float focusY) {
      return false;
   }

   @Override
   public boolean turnPage(boolean forward) {
      boolean started = false;
      // A flip animation starts only when canMove(forward) is false, with forward mapped to
      // scrollToPreviousPage; a started flip also schedules hiding of any attached view.
      if (!this.baseLogic.canMove(forward)) {
         if (forward) {
            started = this.scrollToPreviousPage();
         } else {
            started = this.scrollToNextPage();
         }

         if (started && AttachedViewManager.getInstance().getAttachedView() != null) {
            AttachedViewManager.getInstance().getAttachedView().scheduleHide();
         }
      } else {
         this.onPageEdgeReached(forward);
      }

      return started;
   }

   @Override
   public boolean scrollWithFling(float distanceX, float distanceY, boolean fromTouch) {
      // A drag with no horizontal component is ignored and reports false.
      if (RectUtils.almostEqual(distanceX, 0.0F)) {
         return false;
      } else {
         // The direction comes from the sign of the offset after this step, not from the sign of
         // distanceX.
         float newOffset = this.baseLogic.getCurrentOffset() + distanceX;
         boolean edgeDirection = true;
         boolean forward;
         if (newOffset > 0.0F) {
            forward = true;
         } else {
            forward = false;
         }

         // When canMove allows the direction, only a drag with positive distanceX, negative
         // distanceY and |distanceY/distanceX| >= 1 starts edge scrolling; any other drag reports
         // the edge and returns false without moving.
         if (this.baseLogic.canMove(forward)) {
            if (!(distanceX > 0.0F) || !(distanceY < 0.0F) || !(Math.abs(distanceY / distanceX) >= 1.0F)) {
               if (!(distanceX > 0.0F)) {
                  edgeDirection = false;
               }

               this.onPageEdgeReached(edgeDirection);
               return false;
            }

            this.scrollingBeyondEdge = true;
         }

         this.renderView.notifyScroll();
         // Once set, scrollingBeyondEdge sends every later drag through clampDragOffset with its
         // sign reversed.
         if (this.scrollingBeyondEdge) {
            this.clampDragOffset(-distanceX);
         } else {
            this.baseLogic.scrollBy(distanceX);
         }

         return true;
      }
   }

   // Keeps the drag offset between minus half a page width and zero.
   private void clampDragOffset(float delta) {
      // Nothing moves at all when canMove(false) is true.
      if (this.baseLogic.canMove(false)) {
         return;
      }

      // Width 1000 gives halfWidth 500; offset -450 with delta -100 is cut to -50 so the offset
      // ends at -500.
      int halfWidth = (int)this.baseLogic.getPageRectF().width() / 2;
      float offset = this.baseLogic.getCurrentOffset();
      float newOffset = offset + delta;
      float minOffset = -halfWidth;
      if (newOffset < minOffset) {
         delta = minOffset - offset;
      } else if (newOffset > 0.0F) {
         delta = -offset;
      }

      this.baseLogic.scrollBy(delta);
   }

   @Override
   public void stopAnimation() {
      this.scrollingBeyondEdge = false;
      super.stopAnimation();
   }

   @Override
   public void onFling(float velocityX, float velocityY) {
      // Handles only flings whose horizontal velocity is at least one whole unit, and only while
      // nothing is animating.
      if (Math.abs((int)velocityX) != 0) {
         if (!this.isAnimating()) {
            boolean forward;
            if (velocityX > 0.0F) {
               forward = true;
            } else {
               forward = false;
            }

            float offset = this.baseLogic.getCurrentOffset();
            // A fling against the current drag offset slides the page back into place.
            boolean realign = forward && offset < -1.0F || !forward && offset > 1.0F;
            if (realign) {
               this.realignPage();
            } else if (this.baseLogic.canMove(forward)) {
               this.onPageEdgeReached(forward);
            } else {
               this.turnPage(forward);
            }
         }
      }
   }

   @Override
   public void dispose() {
      super.dispose();
      // Methods that read baseLogic must not run after dispose.
      this.baseLogic = null;
   }

   private void onPageEdgeReached(boolean forward) {
   }

   @Override
   protected void onRectChanged(RectF oldRect, RectF newRect) {
      // A geometry change cancels a running flip and clears its state before BaseLogic reflows for
      // the new rect.
      if (this.flipState != 0) {
         this.stopAnimation();
         this.flipState = 0;
      }

      this.baseLogic.onReflowResized(oldRect, newRect);
   }

   @Override
   protected void onStop() {
      super.onStop();
      // Commits the flip recorded by the animation; state 2 instead flings back toward zero and is
      // the one state that skips resetOffset below.
      switch(this.flipState) {
      case -1:
         this.baseLogic.nextPage();
         break;
      case 1:
         this.baseLogic.prevPage();
         break;
      case 2:
         this.realignPage();
      case 0:
      default:
         break;
      }

      if (this.flipState != 2) {
         this.baseLogic.resetOffset();
      }

      this.flipState = 0;
   }

   @Override
   public void onScrollEnd() {
      // Ignored while animating; an offset that truncates to 0 is left as it is.
      if (!this.isAnimating()) {
         this.scrollingBeyondEdge = false;
         float offset = this.baseLogic.getCurrentOffset();
         int pageWidth = (int)this.baseLogic.getPageRectF().width();
         int roundedOffset = (int)offset;
         if (Math.abs(roundedOffset) < 1) {
            return;
         }

         // By default the page slides back by the negated offset. With width 1000, offset 600
         // gives distance 400 and flipState -1, offset -600 gives -400 and flipState 1, and offset
         // 300 gives -300.
         int distance = -roundedOffset;
         int halfWidth = pageWidth >> 1;
         // Past half a page the flip completes, otherwise the page slides back.
         if (offset > (float)halfWidth) {
            this.flipState = -1;
            distance = (int)((float)pageWidth - offset);
         } else if (offset < (float)(-halfWidth)) {
            this.flipState = 1;
            pageWidth = -pageWidth;
            distance = (int)((float)pageWidth - offset);
         }

         this.fling((float)distance, 0.0F);
      }
   }

   /**
    * A fling longer than half a page in either direction is stretched to finish the flip at a full
    * page width and sets flipState; width 1000, offset 100 and distanceX 600 become 900, while
    * shorter flings pass through unchanged.
    */
   @Override
   public boolean startFling(float distanceX, float distanceY, int duration, boolean horizontal, boolean vertical) {
      int pageWidth = (int)this.baseLogic.getPageRectF().width();
      int halfWidth = pageWidth >> 1;
      float offset = this.baseLogic.getCurrentOffset();
      if (distanceX > (float)halfWidth) {
         this.flipState = -1;
         distanceX = (float)((int)((float)pageWidth - offset));
      } else if (distanceX < (float)(-halfWidth)) {
         this.flipState = 1;
         distanceX = (float)((int)((float)(-pageWidth) - offset));
      }

      return super.startFling(distanceX, distanceY, duration, horizontal, vertical);
   }
}
