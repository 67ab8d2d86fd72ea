/*
 * Page drawer that is attached to and detached from a RenderManager. DecorKind names view-level
 * and page-level kinds.
 */
package com.tordania.pdfview.reader.reader.decor2;

import com.tordania.pdfview.reader.reader.PageDrawer;
import com.tordania.pdfview.reader.reader.render2.RenderManager;

public interface PageDecor extends PageDrawer{
	enum DecorKind {
        decor_view,
        decor_page
        }

	void attach(RenderManager renderMgr);
	void detach(RenderManager renderMgr);
}
