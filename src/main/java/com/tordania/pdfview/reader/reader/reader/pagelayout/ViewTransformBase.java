/*
 * Keeps a list of laid-out pages placed and scaled against the view rectangle. A zoom moves each
 * page's origin around a pivot and multiplies the shared matrix scale; a pan shifts each origin.
 * Both then rebuild every page's screen bounds through transformItem. The fit methods take the
 * first visible page, work out a scale that makes it fill the view and pass it to zoomIfChanged,
 * which clamps it to minZoom and maxZoom through limitScale. The correction methods compare the
 * visible bounds with viewRect, then center content that is smaller than the view or pull a stray
 * edge back to the view edge. matrixValues is shared state: indexes 0 and 4 hold the scale, and
 * transformItem writes each item's translation into 2 and 5.
 */
package com.tordania.pdfview.reader.reader.reader.pagelayout;

import android.graphics.RectF;

import com.tordania.pdfview.reader.util.RectUtils;

import java.util.ListIterator;

public abstract class ViewTransformBase extends PageLayout {

   /**
    * Finds the first page whose bounds are visible and returns quietly if there is none. Unless
    * both of its side edges already match the view within 0.001, it zooms so the page width equals
    * the view width and then recenters the content.
    */
   public void fitWidth() {
      ListIterator<PageItem> iterator = this.pages.listIterator();

      RectF bounds;
      do {
         if (!iterator.hasNext()) {
            return;
         }

         bounds = iterator.next().bounds;
      } while(!this.isRectVisible(bounds));

      if (Math.abs(bounds.left - this.viewRect.left) > 0.001F || Math.abs(bounds.right - this.viewRect.right) > 0.001F) {
         float viewWidth = this.viewRect.width();
         float right = bounds.right;
         // Example: a view 1000 wide and a page spanning 100..600 give scale 1000 / 500 = 2.
         float scale = viewWidth / (right - bounds.left);
         // The pivot p solves p + (right - p) * scale = viewRect.right, so the page's right edge
         // lands on the view's right edge. With viewRect 0..1000, right 600 and scale 2, p = (1000
         // - 1200) / (1 - 2) = 200, and the left edge maps to 200 + (100 - 200) * 2 = 0.
         this.zoomIfChanged(scale, (this.viewRect.right - right * scale) / (1.0F - scale), this.viewRect.top);
         // The zoom can leave the content off-center or with a vertical gap, so clampContent
         // recenters it horizontally and snaps it vertically.
         this.clampContent();
      }

   }

   /**
    * Returns the horizontal shift that would remove a gap between the visible bounds and the view,
    * without moving anything. Content narrower than the view is centered. Example: view 0..1000
    * and bounds 200..600 give -200 + (1000 - 400) / 2 = 100, which moves the bounds to 300..700.
    */
   public float getHorizontalCorrection() {
      RectF bounds = this.getVisibleBounds();
      if (bounds.contains(this.viewRect)) {
         return 0.0F;
      } else {
         boolean outside;
         // outside is true when either side edge leaves part of the view uncovered.
         if (bounds.left <= this.viewRect.left && bounds.right >= this.viewRect.right) {
            outside = false;
         } else {
            outside = true;
         }

         if (outside) {
            if (bounds.width() <= this.viewRect.width()) {
               float offset = this.viewRect.left - bounds.left;
               float viewWidth = this.viewRect.width();
               float boundsWidth = bounds.width();
               return offset + (viewWidth - boundsWidth) / 2.0F;
            } else if (bounds.left <= this.viewRect.left) {
               float right = bounds.right;
               float viewRight = this.viewRect.right;
               return right < viewRight ? viewRight - right : 0.0F;
            } else {
               // The left edge has moved into the view, so the negative result aligns the left
               // edges.
               return this.viewRect.left - bounds.left;
            }
         } else {
            return 0.0F;
         }
      }
   }

   /**
    * The vertical counterpart of getHorizontalCorrection: it centers shorter content, and for
    * taller content it aligns whichever edge leaves a gap. It works on a copy of viewRect and
    * returns 0 when the content already covers the view.
    */
   public float getVerticalCorrection() {
      RectF bounds = this.getVisibleBounds();
      RectF view = new RectF(this.viewRect);
      if (bounds.contains(view)) {
         return 0.0F;
      } else {
         boolean inside = bounds.top <= view.top && bounds.bottom >= view.bottom;
         if (!inside) {
            if (bounds.height() <= view.height()) {
               return view.top - bounds.top + (view.height() - bounds.height()) / 2.0F;
            } else if (bounds.top <= view.top) {
               float bottom = bounds.bottom;
               float viewBottom = view.bottom;
               return bottom < viewBottom ? viewBottom - bottom : 0.0F;
            } else {
               return view.top - bounds.top;
            }
         } else {
            return 0.0F;
         }
      }
   }

   /**
    * Runs after every zoom and every move that is applied, so the page set is kept loaded for the
    * new position.
    */
   public void updateLayout() {
      this.ensureLoaded();
   }

   /**
    * Sets zoom to the fit-width scale. minZoom is the fit-height scale, kept between 30% of fit
    * width and fit width, and maxZoom is five times fit width. Example: a 1000x2000 view with
    * 500x2000 content gives zoom 2, minZoom max(0.6, min(2, 1)) = 1 and maxZoom 10. A non-positive
    * content size skips all of this, so there is no division by zero.
    */
   protected void updateScaleLimits() {
      if (!(this.contentWidth <= 0.0F) && !(this.contentHeight <= 0.0F)) {
         float widthScale = this.viewRect.width() / this.contentWidth;
         float heightScale = this.viewRect.height() / this.contentHeight;
         this.zoom = widthScale;
         this.minZoom = Math.max(this.zoom * 0.3F, Math.min(this.zoom, heightScale));
         this.maxZoom = this.zoom * 5.0F;
      }

   }

   /**
    * Moves each page origin away from or toward the pivot by the scale factor. Example: pivot 100,
    * left 300 and scale 2 give 500. transformItem then uses the scale already stored in
    * matrixValues, so applyZoom has to update the scale before calling this.
    */
   protected void scaleItems(float pivotX, float pivotY, float scale) {
      ListIterator<PageItem> iterator = this.pages.listIterator();

      while(iterator.hasNext()) {
         PageItem item = iterator.next();
         item.left = pivotX + (item.left - pivotX) * scale;
         item.top = pivotY + (item.top - pivotY) * scale;
         this.transformItem(item);
      }

   }

   /**
    * Reports true only when the corrected delta is non-zero. Even then, moveContent still drops
    * moves below 0.01 in both axes.
    */
   public boolean scrollIfMoved(float dx, float dy, boolean bounce) {
      float[] delta = this.computeScrollDelta(dx, dy, bounce);
      if (delta[0] == 0.0F && delta[1] == 0.0F) {
         return false;
      } else {
         this.moveContent(delta[0], delta[1]);
         return true;
      }
   }

   /**
    * With bounce false, a vertical scroll stops at the content edges instead of stretching.
    */
   public boolean scrollClamped(float dx, float dy) {
      return this.scrollIfMoved(dx, dy, false);
   }

   public void zoomAround(float scale, float pivotX, float pivotY) {
      this.applyZoom(scale, pivotX, pivotY);
   }

   /**
    * Returns false and leaves the view unchanged when the limited scale is effectively 1. When it
    * does zoom, it applies the limited scale.
    */
   public boolean zoomIfChanged(float scale, float pivotX, float pivotY) {
      float limited = this.limitScale(scale);
      if (RectUtils.almostEqual(limited, 1.0F)) {
         return false;
      } else {
         this.applyZoom(limited, pivotX, pivotY);
         return true;
      }
   }

   /**
    * Turns a requested scroll into the delta to apply. On each axis, if the requested move would
    * leave part of the view uncovered, the delta is replaced by the move that centers smaller
    * content or aligns the uncovered edge. The bounce branches depend on which pages are loaded:
    * the first page index compared with 1, and the last with cacheSize.
    */
   public float[] computeScrollDelta(float dx, float dy, boolean bounce) {
      float overscroll = 0.0F;
      if (dx == 0.0F && dy == 0.0F) {
         return new float[]{0.0F, 0.0F};
      } else {
         RectF bounds = this.getVisibleBounds();
         boolean outside;
         if (bounds.left + dx <= this.viewRect.left && bounds.right + dx >= this.viewRect.right) {
            outside = false;
         } else {
            outside = true;
         }

         float target;
         float current;
         if (outside) {
            if (bounds.width() <= this.viewRect.width()) {
               target = this.viewRect.centerX();
               current = bounds.centerX();
            } else if (bounds.left + dx <= this.viewRect.left) {
               target = this.viewRect.right;
               current = bounds.right;
            } else {
               target = this.viewRect.left;
               current = bounds.left;
            }

            dx = target - current;
         }

         boolean inside = bounds.top + dy <= this.viewRect.top && bounds.bottom + dy >= this.viewRect.bottom;
         float resultY = dy;
         if (!inside) {
            if (bounds.height() <= this.viewRect.height()) {
               // Content shorter than the view is always centered vertically, whatever dy and
               // bounce are.
               resultY = this.viewRect.centerY() - bounds.centerY();
            } else if (!bounce) {
               if (bounds.top + dy <= this.viewRect.top) {
                  target = this.viewRect.bottom;
                  current = bounds.bottom;
               } else {
                  target = this.viewRect.top;
                  current = bounds.top;
               }

               resultY = target - current;
            } else if (bounds.top + dy > this.viewRect.top) {
               // With the first document page loaded, the drag is passed on as given, so the top
               // can be pulled below the view top. Otherwise the content is snapped so its top
               // sits at y = 0.
               if (this.pages.getFirst().pageIndex == 1) {
                  float top = bounds.top;
                  if (!(top > 0.0F)) {
                     overscroll = -top;
                  }

                  resultY = dy - overscroll + overscroll;
               } else {
                  resultY = -bounds.top;
               }
            } else if (this.pages.getLast().pageIndex == this.cacheSize) {
               // past the end the movement is damped instead of stopped
               float gap = this.viewRect.bottom - bounds.bottom;
               if (!(gap > 0.0F)) {
                  overscroll = -gap;
               }

               double base = (double)overscroll;
               double rest = (double)(dy - overscroll);
               // Example: when the bottom is already inside the view (gap > 0), overscroll stays 0
               // and dy = -100 becomes -60.
               resultY = (float)(base + rest * 0.6);
            } else {
               // The last page is not loaded yet, so the bottom edge is aligned with the view
               // bottom.
               resultY = this.viewRect.bottom - bounds.bottom;
            }
         }

         return new float[]{dx, resultY};
      }
   }

   /**
    * The scale is multiplied into matrixValues before scaleItems, because transformItem reads it
    * from there. Listeners are told about the pivot and scale before the layout is updated.
    */
   protected void applyZoom(float scale, float pivotX, float pivotY) {
      float[] values = this.matrixValues;
      values[0] *= scale;
      values[4] = values[4] * scale;
      this.scaleItems(pivotX, pivotY, scale);
      this.notifyAreaChanged(scale, scale, pivotX, pivotY);
      this.updateLayout();
   }

   /**
    * Returns 1 when the zoom is already at or below minZoom and the scale would shrink it further,
    * or at or above maxZoom and the scale would grow it. A scale that would cross a limit is cut
    * so the result lands exactly on that limit. Example: zoom 2, minZoom 1 and scale 0.25 give
    * target 0.5, so the scale becomes 1 * 0.25 / 0.5 = 0.5 and the new zoom is 1.
    */
   public float limitScale(float scale) {
      if (scale <= 1.0F && this.matrixValues[0] <= this.minZoom) {
         return 1.0F;
      } else if (scale >= 1.0F && this.matrixValues[0] >= this.maxZoom) {
         return 1.0F;
      } else {
         float target = scale * this.matrixValues[0];
         if (this.matrixValues[0] >= this.minZoom && target < this.minZoom) {
            scale = this.minZoom * scale / target;
         } else if (this.matrixValues[0] <= this.maxZoom && target > this.maxZoom) {
            scale = this.maxZoom * scale / target;
         }

         return scale;
      }
   }

   /**
    * findVisiblePage is dereferenced without a null check. Each ratio divides the matching view size.
    */
   public void fitToView() {
      PageItem page = this.findVisiblePage();
      float widthScale = this.viewRect.width() / page.bounds.width();
      float heightScale = this.viewRect.height() / page.bounds.height();
      float centerX = this.viewRect.centerX();
      float centerY = this.viewRect.centerY();
      // The smaller ratio makes the whole page fit. Example: a 1000x2000 view and a 500x500 page
      // give ratios 2 and 4, so the scale is 2. The zoom centers on the view, and keepInBounds
      // then closes any gaps.
      this.zoomIfChanged(Math.min(widthScale, heightScale), centerX, centerY);
      this.keepInBounds();
   }

   /**
    * Works like fitWidth on the vertical axis. The pivot y = (viewTop - top * scale) / (1 - scale)
    * puts the page's top edge on the view top. Unlike fitWidth, no clampContent follows.
    */
   public void fitHeight() {
      ListIterator<PageItem> iterator = this.pages.listIterator();

      RectF bounds;
      do {
         if (!iterator.hasNext()) {
            return;
         }

         bounds = iterator.next().bounds;
      } while(!this.isRectVisible(bounds));

      if (Math.abs(bounds.top - this.viewRect.top) > 0.001F || Math.abs(bounds.bottom - this.viewRect.bottom) > 0.001F) {
         float scale = this.viewRect.height() / bounds.height();
         float viewTop = this.viewRect.top;
         float top = bounds.top;
         this.zoomIfChanged(scale, this.viewRect.left, (viewTop - top * scale) / (1.0F - scale));
      }

   }

   /**
    * Applies the horizontal and vertical corrections in a single moveContent call. It centers
    * content smaller than the view and otherwise aligns the edge that leaves a gap.
    */
   public void keepInBounds() {
      RectF bounds = this.getVisibleBounds();
      if (bounds.contains(this.viewRect)) {
         return;
      }

      float offsetX = 0.0F;
      if (bounds.left > this.viewRect.left || bounds.right < this.viewRect.right) {
         if (bounds.width() <= this.viewRect.width()) {
            offsetX = -bounds.left + this.viewRect.left + (this.viewRect.width() - bounds.width()) / 2.0F;
         } else if (bounds.left > this.viewRect.left) {
            offsetX = -bounds.left + this.viewRect.left;
         } else if (bounds.right < this.viewRect.right) {
            offsetX = this.viewRect.right - bounds.right;
         }
      }

      float offsetY = 0.0F;
      if (bounds.top > this.viewRect.top || bounds.bottom < this.viewRect.bottom) {
         if (bounds.height() <= this.viewRect.height()) {
            offsetY = this.viewRect.top - bounds.top + (this.viewRect.height() - bounds.height()) / 2.0F;
         } else if (bounds.top > this.viewRect.top) {
            offsetY = -bounds.top + this.viewRect.top;
         } else if (bounds.bottom < this.viewRect.bottom) {
            offsetY = this.viewRect.bottom - bounds.bottom;
         }
      }

      this.moveContent(offsetX, offsetY);
   }

   /**
    * Returns false only for an exact zero move. Unlike scrollIfMoved, it does no edge correction.
    */
   public boolean panIfMoved(float dx, float dy) {
      if (dx == 0.0F && dy == 0.0F) {
         return false;
      } else {
         this.moveContent(dx, dy);
         return true;
      }
   }

   public void pan(float dx, float dy) {
      this.moveContent(dx, dy);
   }

   /**
    * Shifts every page origin, then rebuilds its screen bounds from the current matrix scale.
    */
   protected void translateItems(float dx, float dy) {
      ListIterator<PageItem> iterator = this.pages.listIterator();

      while(iterator.hasNext()) {
         PageItem item = iterator.next();
         item.left += dx;
         item.top += dy;
         this.transformItem(item);
      }

   }

   /**
    * Centers the content on x = viewRect.width() / 2 whenever the centers differ by more than 1
    * pixel. Vertically, shorter content is placed half the leftover height below y = 0. For taller
    * content, the top is aligned when it sits below y = 0, and otherwise the bottom is aligned.
    */
   protected void clampContent() {
      RectF bounds = this.getVisibleBounds();
      float centerX = (bounds.right + bounds.left) / 2.0F;
      float offsetX;
      if (Math.abs(centerX - this.viewRect.width() / 2.0F) > 1.0F) {
         offsetX = this.viewRect.width() / 2.0F - centerX;
      } else {
         offsetX = 0.0F;
      }

      boolean outside;
      if (bounds.top <= this.viewRect.top && bounds.bottom >= this.viewRect.bottom) {
         outside = false;
      } else {
         outside = true;
      }

      float offsetY = 0.0F;
      if (outside) {
         if (bounds.height() <= this.viewRect.height()) {
            offsetY = -bounds.top + (this.viewRect.height() - bounds.height()) / 2.0F;
         } else if (bounds.top > 0.0F) {
            offsetY = -bounds.top + this.viewRect.top;
         } else {
            offsetY = this.viewRect.bottom - bounds.bottom;
         }
      }

      this.moveContent(offsetX, offsetY);
   }

   /**
    * Resets the bounds to the item's own size at the origin, writes its left and top into the
    * translation slots of the shared matrix values, and maps the rectangle. Example: scale 2 and a
    * 100x200 item at (50, 30) give bounds (50, 30, 250, 430).
    */
   protected void transformItem(PageItem item) {
      item.bounds.set(0.0F, 0.0F, item.width, item.height);
      float[] values = this.matrixValues;
      values[5] = item.top;
      values[2] = item.left;
      this.matrix.setValues(values);
      this.matrix.mapRect(item.bounds);
   }

   protected void moveContent(float dx, float dy) {
      double deltaX = (double)dx;
      // A move is dropped only when both components are under 0.01. This skips the layout update
      // and the scroll notification for tiny changes.
      if (Math.abs(deltaX - 0.0) < 0.009999999776482582) {
         double deltaY = (double)dy;
         if (Math.abs(deltaY - 0.0) < 0.009999999776482582) {
            return;
         }
      }

      this.translateItems(dx, dy);
      this.updateLayout();
      this.notifyScroll(dx, dy);
   }
}
