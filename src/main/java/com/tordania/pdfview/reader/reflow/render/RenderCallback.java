/*
 * Listener for render events, which RenderThread delivers on the main thread together with the
 * buffer, the result and the screen mode of each render.
 */
package com.tordania.pdfview.reader.reflow.render;

import cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic;

public interface RenderCallback {
    void onRenderStart();

    void onRenderComplete(RenderBuffer targetBuffer, cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult result, int mode);

    void onRenderFinished();
}
