/*
 * Ties a component to one PDFReader: attach stores the reader and registers with the shared
 * ComponentManager, and detach runs the subclass hook, then clears the reader.
 */
package com.tordania.pdfview.reader.lifecycle;

import com.tordania.pdfview.reader.PDFReader;

/**
 * Base for components registered with {@link ComponentManager}.
 */
public abstract class BaseController {

    public PDFReader reader = null;

    public void attach(PDFReader pdfReader) {
        // Only the first attach takes effect; a later call with another reader is ignored until
        // detach sets reader back to null.
        if (reader == null) {
            reader = pdfReader;
            ComponentManager.getInstance().addComponent(this);
        }
    }

    public void detach(boolean removeFromManager) {
        // The hook runs while reader is still set; detachAll passes false because it has already
        // taken this entry out of the list.
        onDetach();
        reader = null;

        if (removeFromManager) {
            ComponentManager.getInstance().removeComponent(this);
        }
    }

    protected abstract void onDetach();
}
