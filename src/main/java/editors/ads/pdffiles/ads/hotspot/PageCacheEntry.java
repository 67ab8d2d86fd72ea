/*
 * Holds a page's hotspots and finds which one lies under a touch point.
 */
package editors.ads.pdffiles.ads.hotspot;

import java.util.ArrayList;

public class PageCacheEntry {
    private ArrayList<Hotspot> hotspots;

    public PageCacheEntry() {
    }

    /** Returns the first visible hotspot whose rectangle contains the point, or null. */
    public Hotspot hitTest(float x, float y) {
        ArrayList<Hotspot> arrayList = this.hotspots;
        if (arrayList == null) {
            return null;
        }

        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Hotspot hotspot = this.hotspots.get(i);
            // The earliest of overlapping hotspots wins; null and hidden entries are skipped, and
            // RectF.contains includes left and top edges but not right and bottom.
            if (hotspot != null && !hotspot.isHidden() && hotspot.getRect().contains(x, y)) {
                return hotspot;
            }
        }
        return null;
    }

}
