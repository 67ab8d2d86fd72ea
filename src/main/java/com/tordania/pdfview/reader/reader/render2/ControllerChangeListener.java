/*
 * On each selection change, activates controller views 3 and 4 together when the manager's
 * selection has a range, and deactivates them when it has none.
 */
package com.tordania.pdfview.reader.reader.render2;

import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;

class ControllerChangeListener implements BaseHighlighter.ChangeListener
{
    final RenderManager manager;

    ControllerChangeListener( RenderManager manager ){
        this.manager = manager;
    }

    public void onChange(){
        boolean has = manager.selection.hasRange();
        manager.renderView.getControllerViews().getPage( 3 ).setActive( has );
        manager.renderView.getControllerViews().getPage( 4 ).setActive( has );
    }
}
