/*
 * Popup menu for a picture on a page: it offers preview, save and share entries and forwards their
 * commands to an ImagePreviewMenu. setParams must run before the menu is shown. It stores the
 * picture's page-space rectangle and page cache, which adjustPosition maps to the screen and
 * onShown hands to the renderer as the selected picture. onItemPressed raises dismissIgnored, so
 * the next onDismiss clears the picture target but skips the view refresh. Without that flag,
 * dismissal clears the target and refreshes. onDestroy releases the preview menu.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.shell.imgpreview.menu.ImagePreviewMenu;
import com.tordania.pdfview.share.DensityUtils;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.PageCache;

public class PictureMenu extends AnnotationMenuBase  {
    /** 为true时，下一次onDismiss不刷新视图 */
    private boolean dismissIgnored;
    /** Menu参数 */
    private RectF _originalRectF;
    private PageCache _cache;

    /** 图片预览菜单 */
    private ImagePreviewMenu _imgPreviewMenu = null;

    public PictureMenu(final PDFRenderView_Logic readView) {
        super(readView);
        _imgPreviewMenu = new ImagePreviewMenu(readView);
    }

    /**
     * The same params object goes to the preview menu, so the popup and the preview always act on
     * the same picture and cache.
     */
    public void setParams(PictureParams params) {
        _originalRectF = params.getOriginalRect();
        _cache = params.getCache();

        if (_imgPreviewMenu != null) {
            _imgPreviewMenu.setParams(params);
        }
    }

    /**
     * Value holder built by the caller. originalPoint is not read by PictureMenu itself and only
     * reaches the preview menu through the params object.
     */
    public static class PictureParams {
        private PageCache _cache;
        private float[] _originalPoint;
        private RectF _originalRectF;
        public PictureParams(final PageCache cache,
                             final float[] originalPoint,
                             final RectF originalRectF) {
            _cache = cache;
            _originalPoint = originalPoint;
            _originalRectF = originalRectF;
        }

        public PageCache getCache() {
            return _cache;
        }

        @Override
        public String toString() {
            StringBuilder info = new StringBuilder();
            info.append(" Params ");
            info.append("_cache = " + _cache);

            info.append(" , ");
            // Joining a float[] to a string prints the array's type-and-hash form, not its values.
            info.append("_originalPoint = " + _originalPoint);

            info.append(" , ");
            info.append("_originalRectF = " + _originalRectF);
            return info.toString();
        }

        public float[] getOriginalPoint() {
            return _originalPoint;
        }

        public RectF getOriginalRect() { return _originalRectF; }
    }

    @Override
    public void onItemReleased(int cmd) {
        // 图片预览、保存、分享命令交给预览菜单处理
        switch (cmd) {
            // The three codes share one branch and must match the codes registered in
            // onItemsBuilt; any other code is ignored.
            case -977:
            case -975:
            case -974:
                if (null != _imgPreviewMenu) {
                    _imgPreviewMenu.processCommand(cmd);
                }
        }
    }

    @Override
    public void onItemsBuilt(PopupMenu.MenuItems actions) {
        final Context context = renderView.getContext();
        String actionText;
        actionText = context.getString(R.string.pdf_menu_img_preview);
        // Each entry's code is what onItemReleased later receives, so text and code stay paired
        // here.
        actions.addText(actionText, -977);
        actionText = context.getString(R.string.public_save);
        actions.addText(actionText, -975);
        actionText = context.getString(R.string.public_share);
        actions.addText(actionText, -974);
    }

    @Override
    public boolean hasArrow() {return false;}

    @Override
    public boolean adjustPosition(Point offset, Rect bounds) {
        // Maps the stored page-space rectangle to the screen for the picture's page. If the
        // mapping yields null, the method logs and returns false without touching offset.
        final RectF rect = renderView.getReadMgrExpand().mapScreenRect(_cache.pageIndex, _originalRectF);
        if (rect != null) {
            // The casts truncate the float edges toward zero.
            bounds.set((int) rect.left,
                    (int) rect.top,
                    (int) rect.right,
                    (int) rect.bottom);
            calculatePosition(offset, bounds);
            return true;
        }
        Logger.error("PictureMenu", "calcShowPoint: error,rectF is null");
        return false;
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    /**
     *  To calculate show point.
     */
    private void calculatePosition(final Point offset, final Rect bounds) {
        final RectF scrollbarBounds = DrawWindowManager.getInstance().getBounds();
        // The gap above the picture is density × 8.5 px; for example, density 2 gives 17 px.
        final float menu_height = DensityUtils.getDensity() * 17.0f / 2.0f;

        final float pickPosX = scrollbarBounds.width();
        final float pickPosY = scrollbarBounds.height();

        // Worked example: with bounds (100,300,300,500) and density 2, matchedX = 200 and matchedY
        // = 283. In a 1080×1920 window the offset is (200,283). If the top is 10, then 10 − 17 is
        // below zero and is clamped to 0. The min calls keep the point inside the window's width
        // and height.
        float matchedX = Math.max(0,  bounds.centerX());
        float matchedY = Math.max(0, bounds.top - menu_height);

        offset.set(
                (int)Math.min(pickPosX, matchedX),
                (int)Math.min(pickPosY, matchedY)
        );
    }

    @Override
    public void onShown(PopupMenu menu) {
        // Resets any flag left over from a previous showing so it cannot suppress this dismissal's
        // refresh.
        dismissIgnored = false;

        // Hands the picture rectangle and cache to the render's picture object, then refreshes so
        // the selection becomes visible.
        renderView.getRender().getPicture().setTarget(_originalRectF, _cache);
        renderView.refreshRect();
    }

    @Override
    public void onDismiss() {
        if (renderView != null && renderView.getRender() != null) {
            renderView.getRender().getPicture().clearTarget();
            // The target is already cleared, even when the flag is set; only the refresh is
            // skipped, and the flag is consumed by this one call.
            if(dismissIgnored){
                dismissIgnored = false;
                return;
            }
            renderView.refreshRect();
        } else {
            Logger.error("PictureMenu", "onDismiss fail reason : readView = " + renderView);
        }
    }

    @Override
    public void onItemPressed(int cmd) {
// Picked up by the next onDismiss, which then skips its refreshRect call.
dismissIgnored = true;
    }

    @Override
    public void onDestroy() {
        if (_imgPreviewMenu != null) {
            _imgPreviewMenu.release();
        }
    }
}
