/*
 * Draw-window callback that runs only on Android 7.0 and later. When the window manager's last
 * rectangle differs in size from what DensityUtils holds, it copies that size into DensityUtils
 * and asks the owning render view to lay out again.
 */
package com.tordania.pdfview.reader.reader;

import android.graphics.RectF;

import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawCallback;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.util.DeviceChecks;

class DrawWindowListener implements DrawCallback {
    final PDFRenderView view;

    DrawWindowListener(PDFRenderView view) {
        this.view = view;
    }

    /**
     * 绘制窗口矩形改变回调
     * 窗口尺寸与记录的宽高不同时更新宽高并重新布局
     */
    @Override
    public void onRectChanged(int value, RectF rect1, RectF rect2)
    {
        if (DeviceChecks.isAtLeastNougat())
        {
            // The rect passed in is replaced by the manager's last rect. value and rect2 are not
            // read.
            rect1 = DrawWindowManager.getInstance().getLastRect();
            if ((rect1.width() != DensityUtils.getWidth()) || (rect1.height() != DensityUtils.getHeight()))
            {
                // Float sizes are cast to int, so a width of 1080.6 is stored as 1080.
                DensityUtils.setWidth((int)rect1.width());
                DensityUtils.setHeight((int)rect1.height());

                // isChecked is a static one-shot flag: the page resize runs once and the flag is
                // cleared. Later size changes only update DensityUtils and relayout until the flag
                // is set again.
                if (DensityUtils.isChecked)
                {
                    PdfViewSettings.getInstance().resizePage(DensityUtils.getWidth(), DensityUtils.getHeight());
                    DensityUtils.isChecked = false;
                }
                this.view.requestLayout();
            }
        }
    }
}
