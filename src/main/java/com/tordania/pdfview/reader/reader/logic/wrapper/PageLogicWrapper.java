/*
 * Exposes page lookup, coordinate mapping and search on the PageLogic held by a
 * PDFRenderView_Logic, with each method forwarding one call.
 */
package com.tordania.pdfview.reader.reader.logic.wrapper;

import android.graphics.PointF;

import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import editors.ads.pdffiles.ads.reader.display.PageCache;

public class PageLogicWrapper {
   private PDFRenderView_Logic logic;
   private PageLogic pageMgr;

   /**
    * Throws IllegalArgumentException when the base logic is not a PageLogic, so pageMgr is always
    * a PageLogic after construction.
    */
   public PageLogicWrapper(PDFRenderView_Logic renderLogic) {
      this.logic = renderLogic;
      if (renderLogic.getBaseLogic() instanceof PageLogic) {
         this.pageMgr = (PageLogic)renderLogic.getBaseLogic();
      } else {
         throw new IllegalArgumentException("the base logic is not SglPagesMgr");
      }
   }

   public PageCache getCurrentPage() {
      return this.pageMgr.getCurrentPage();
   }

   public PointF toPagePoint(int pageIndex, PointF point) {
      return this.pageMgr.mapPointToScreen(pageIndex, point);
   }

   public PageCache getPageAt(int pageIndex) {
      return this.pageMgr.findPage(pageIndex);
   }

   public float[] toPagePoints(PageLayoutInfo page, float x, float y) {
      return this.pageMgr.pageOffset(page, x, y);
   }

   public boolean updatePageData(int pageIndex, float[] values, String text) {
      return this.pageMgr.searchAt(pageIndex, values, text);
   }

   /**
    * Clears both references; no method may be called afterwards, since each one forwards through
    * pageMgr.
    */
   public void dispose() {
      this.logic = null;
      this.pageMgr = null;
   }
}
