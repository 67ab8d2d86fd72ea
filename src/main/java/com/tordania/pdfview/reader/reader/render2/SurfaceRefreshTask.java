/*
 * Runnable that repaints the manager's view; it reads the view only when it runs, so a manager
 * whose view dispose has nulled in between is skipped.
 */
package com.tordania.pdfview.reader.reader.render2;

import com.tordania.pdfview.reader.reader.PDFRenderView_Surface;

/**
 * Helper class, ease of refresh views.
 */
class SurfaceRefreshTask implements Runnable {
    final ViewCallback callback;

    SurfaceRefreshTask( ViewCallback callback )
    {
        this.callback = callback;
    }

    public void run()
    {
        PDFRenderView_Surface view = callback.manager.renderView;
        if( view != null )
        {
            view.refreshRect();
        }
    }
}
