/*
 * One HD render request, which also carries its outcome back. The controller sets target bitmap,
 * zoom, margins, colours and an optional background copy, and adds one TileItem per page region;
 * HdRenderThread draws them and stores each item's RenderIntent. renderedIds gathers every page
 * the result covers, drawn or kept from the background. Setting finished, from either renderItems
 * method, stops the render loop before its next item.
 */
package com.tordania.pdfview.reader.reader.hd.reader.tile;

import android.graphics.Bitmap;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.std.Completion;
import cn.norvavio.moffice.pdf.core.std.RenderIntent;

import editors.ads.reader.log.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class HdPage {
    public boolean clearBeforeDraw;
    public Bitmap bitmap;
    public float scale;
    public float offsetX;
    public float offsetY;
    public float[] size;
    public boolean nightMode;
    public boolean ready;
    private ArrayList<TileItem> items;
    private boolean finished;
    public int backgroundColor;
    public Bitmap background;
    public float backgroundOffsetX;
    public float backgroundOffsetY;
    private HashSet<Integer> renderedIds;

    public HdPage() {
        renderedIds = new HashSet<>();
        items = new ArrayList();
    }

    /**
     * The page also counts as covered; bounds are page coordinates shifted by the spacing, and
     * offsetX and offsetY place the page in the view.
     */
    public void addItem(float offsetX, float offsetY, int pageNum, RectF bounds, float x, float y) {
        TileItem item = new TileItem(offsetX, offsetY, pageNum, bounds, x, y);
        items.add(item);
        renderedIds.add(pageNum);
    }

    public Iterator<TileItem> getItems() {
        return items.iterator();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HDpage{");
        Iterator<TileItem> iterator = getItems();
        while (iterator.hasNext()) {
            TileItem item = iterator.next();
            builder.append("[");
            builder.append(item.pageNum);
            builder.append("]");
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * For each item the page cache still observes, callback is registered with the cache instead
     * of run here. If there is none, a given callback runs at once.
     */
    public void renderItemsWithCallback(Completion callback) {
        finished = true;
        boolean flag = true;
        Iterator<TileItem> iterator = items.iterator();
        while (true) {
            while (iterator.hasNext()) {
                TileItem item = iterator.next();
                if (cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().hasObserver(item.pageNum, item.result)) {
                    cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().registerCallback(item.pageNum, item.result, callback);
                    flag = false;
                }
            }
            if (callback != null && flag) {
                callback.onComplete();
            }
            return;
        }
    }

    public void addRenderedId(int pageNum) {
        renderedIds.add(pageNum);
    }

    /**
     * Replaces the contents of set with this request's covered pages; set must not be null.
     */
    public void copyRenderedIds(HashSet<Integer> set) {
        Preconditions.checkNotNull(set);
        set.clear();
        set.addAll(renderedIds);
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Items without a RenderIntent are skipped. When addObserver returns true for an item,
     * callback goes to unregisterCallback and is not run here; otherwise a given callback runs at
     * once.
     */
    public void renderItems(Completion callback) {
        finished = true;
        boolean flag = true;
        Iterator<TileItem> iterator = items.iterator();
        while (true) {
            while (iterator.hasNext()) {
                TileItem item = iterator.next();
                if (item.result != null) {
                    if (cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().addObserver(item.pageNum, item.result)) {
                        cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().unregisterCallback(item.pageNum, item.result, callback);
                        flag = false;
                    }
                }
            }
            if (callback != null && flag) {
                callback.onComplete();
            }
            return;
        }
    }

    /**
     * result is set by renderTile when drawing of this region starts.
     */
    static class TileItem {
        public float x, y;
        public RenderIntent result;
        public int pageNum;
        public RectF bounds;
        public float offsetX;
        public float offsetY;

        public TileItem(float left, float top, int pageNum, RectF rectF, float spacingX, float spacingY) {
            x = left;
            y = top;
            this.pageNum = pageNum;
            this.bounds = rectF;
            this.offsetX = spacingX;
            this.offsetY = spacingY;
        }
    }
}
