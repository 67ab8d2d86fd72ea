/*
 * Callbacks PageLayout sends: scroll deltas, view area changes, and pages added to or removed from
 * its list.
 */
package com.tordania.pdfview.reader.reader.reader.pagelayout;

public interface ViewListener {
	void onScroll(float dx, float dy);
	void onAreaChanged(float left, float top, float right, float bottom);
	void onPageRemoved(PageItem page);
	void onPageAdded(PageItem page);
}
