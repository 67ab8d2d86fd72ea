/*
 * When the page indicator hides, posts a SurfaceRefreshTask through TaskExecutor so the view
 * repaints. Nothing is posted once the manager has dropped its view, and the task checks again
 * when it runs.
 */
package com.tordania.pdfview.reader.reader.render2;

import com.tordania.pdfview.reader.reader.animation.PageIndicator;
import com.tordania.pdfview.share.util.TaskExecutor;

/**
 * Refreshes the view when the indicator is hidden.
 */
class ViewCallback implements PageIndicator.Callback {

    final RenderManager manager;

    ViewCallback( RenderManager manager )
    {
        this.manager = manager;
    }

    public void onHidden()
    {
        if( manager.renderView != null )
        {
            TaskExecutor.getInstance().post( new SurfaceRefreshTask( this ) );
        }
    }
}
