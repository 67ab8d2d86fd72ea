/*
 * Thin layer over the BaseLogic of a PDFRenderView_Logic that covers zoom steps, a zoom mode
 * turned into a scale through ZoomLevel, the render session, and saving a reflowed page to a file.
 */
package com.tordania.pdfview.reader.reader.render;

import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflow;

import com.tordania.pdfview.reader.reflow.render.ReadMgrSession;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.zoom.BaseLogic;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.ZoomLevel;

public class ReflowReadManager {

    private PDFRenderView_Logic renderLogic;
    private BaseLogic baseLogic;

    public ReflowReadManager(PDFRenderView_Logic logic) {
        this.renderLogic = logic;
        // The cast happens once here, so a logic that is not a BaseLogic fails at construction.
        this.baseLogic = (BaseLogic) renderLogic.getBaseLogic();
    }


    public void zoom(boolean zoomIn) {
        this.baseLogic.zoom(zoomIn);
    }

    public void setZoomMode(int zoomMode) {
        // The mode picks a ZoomLevel, and its zoom value is applied as the logic's scale.
        ZoomLevel zoomLevel = new ZoomLevel.ZoomLevelFactory(zoomMode).create();
        baseLogic.setScale(zoomLevel.getZoom());
    }

    public ReadMgrSession getSession() {
        return baseLogic.getRenderConfig();
    }


    public boolean saveImage(PDFPageReflow reflowPage, float[] fResult, String dstFile) {
        Logger.logDebug("ReflowReadMgrExpand", "saveImage ");
        // Logs first, then returns whatever the logic reports for writing the page to dstFile.
        return baseLogic.reflowPage(reflowPage, fResult, dstFile);
    }
}
