/*
 * Adapts a PageLogic to the BasePageView interface. It answers hit tests and the current page
 * index, saves the position as a ReadRecord and restores it through a ReflowJumpFactory, and
 * relays page refresh and load events to listeners and the callback. openDocument and openFile
 * both position the view by handing page or jump data to PageLogic.
 */
package com.tordania.pdfview.reader.reader.logic.wrapper;

import android.graphics.Bitmap;
import android.graphics.Rect;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.cache.model.ScrollPosition;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.view.BasePageView;
import com.tordania.pdfview.reader.reader.render2.PageListener;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import editors.ads.reader.log.Preconditions;

public class PageRenderLogic extends BasePageView {
   private PageLogic renderLogic;

   /**
    * The argument must be a PageLogic, or the cast throws ClassCastException.
    */
   public PageRenderLogic(com.tordania.pdfview.reader.reader.page.BasePageView pagesLogic) {
      this.renderLogic = (PageLogic)pagesLogic;
   }

   @Override
   public PDFPage.HitResult getPageAt(float x, float y) {
      return this.renderLogic.getPageTextAt(x, y);
   }

   /**
    * Returns null when there is no current page. Otherwise it stores the page index, scale and the
    * bitmap's left and top edges, the same four values openDocument reads back, tagged with the
    * constant 2.
    */
   @Override
   public ReadRecord getReadRecord() {
      PageLayoutInfo page = this.renderLogic.getCurrentPage();
      if (page == null) {
         return null;
      } else {
         ScrollPosition position = new ScrollPosition(page.pageIndex, page.scale, page.bitmapRect.left, page.bitmapRect.top);
         return new ReadRecord(position, 2);
      }
   }

   @Override
   public boolean canScroll(boolean forward) {
      return false;
   }

   public PageLogic getRenderLogic() {
      return this.renderLogic;
   }

   /**
    * Returns 0 when no page is current, the same value as page index 0.
    */
   @Override
   public int getCurrentPage() {
      PageLayoutInfo page = this.renderLogic.getCurrentPage();
      return page == null ? 0 : page.pageIndex;
   }

   @Override
   public void openDocument(ReadRecord record, PageListener listener) {
      Preconditions.logValue(record);
      // Only normalData is used; when it is null the view is left unchanged.
      ScrollPosition position = record.normalData;
      if (position == null) {
         return;
      }

      // The jump carries the saved page, scale and offsets, and PageLogic takes it as its
      // controller.
      JumpTarget.PageJumpBuilder builder = ReflowJumpFactory.builder();
      ((ReflowJumpFactory)builder.withPageIndex(position.pageNum)).setParams(position.scale, position.offsetX, position.offsetY);
      this.renderLogic.setController((ReflowJumpFactory)builder.build());
   }

   @Override
   public void onPageRefresh(int pageIndex) {
      // Refreshes for inactive pages are ignored; for the active page, listeners and the callback
      // are notified with true before setState(0, false).
      if (this.isPageActive(pageIndex)) {
         this.notifyListeners(pageIndex, true);
         this.notifyCallback(pageIndex, true);
         this.setState(0, false);
      }

   }

   @Override
   public void onPageLoaded(int pageIndex, Bitmap bitmap, Rect rect) {
      this.notifyListeners(pageIndex, true);
      this.notifyCallback(pageIndex, true);
   }

   @Override
   public void openFile(JumpTarget target, PageListener listener) {
      // Targets other than ReflowJumpFactory are ignored. Listeners and the callback are notified
      // with false before the base class opens the target; then mode 0 only sets the page index,
      // while any other mode hands the whole jump to PageLogic as its controller.
      if (target instanceof ReflowJumpFactory) {
         this.notifyListeners(target.getPageIndex(), false);
         this.notifyCallback(target.getPageIndex(), false);
         super.openFile(target, listener);
         ReflowJumpFactory jump = (ReflowJumpFactory)target;
         this.setState(target.getPageIndex(), true);
         if (jump.getMode() == 0) {
            this.renderLogic.setPage(jump.getPageIndex());
         } else {
            this.renderLogic.setController(jump);
         }

      }
   }
}
