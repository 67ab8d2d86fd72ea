/*
 * Per-view helper for the popup menus of the reading screen: the annotation selection menu, the
 * picture preview menu, and the popup tracked by the static PopupMenuManager. Both menus are
 * created lazily on first use and bound to the owning logic view. release drops only the selection
 * menu reference and the popup manager's state, so a later annotation call builds a fresh menu
 * while the picture menu is kept.
 */
package com.tordania.pdfview.reader.reader;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.AnnotationMenuBase;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.PictureMenu;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.PopupMenuManager;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.SelectionAnnotationMenu;
import com.tordania.pdfview.share.analytics.EventLogger;

/**
 * 阅读器工具类 - 批注 + 图片预览管理
 *
 * 核心职责:
 * 1. 批注管理: 管理 SelectionAnnotationMenu（批注菜单）
 *    - addAnnotation: 添加新批注
 *    - isAnnotationBusy: 检查批注菜单是否显示
 *    - refreshAnnotations: 刷新批注视图
 *
 * 2. 图片预览: 管理 PictureMenu（图片预览菜单）
 *    - showPictureView: 显示图片预览菜单
 *
 * 3. 绘制框管理: 检查/释放绘制框
 *
 * 依赖:
 * - PDFRenderView_Logic: 渲染逻辑视图
 * - PopupMenuManager: 弹出菜单管理器
 */
public class ReaderUtil
{
    private SelectionAnnotationMenu selectionMenu;
    private PictureMenu pictureMenu;
    private PDFRenderView_Logic logic;

    public ReaderUtil(PDFRenderView_Logic logic)
    {
        this.logic = logic;
    }

    // 获取或创建批注管理器
    private SelectionAnnotationMenu getAnnotationMgr()
    {
        if (this.selectionMenu == null)
        {
            this.selectionMenu = new SelectionAnnotationMenu(this.logic);
        }
        return this.selectionMenu;
    }

    public void addAnnotation(PDFAnnotation annotation)
    {
        SelectionAnnotationMenu annotationMenu = getAnnotationMgr();
        annotationMenu.attachAnnotation(annotation);
    }

    // 显示图片预览菜单
    public void showPictureView(PictureMenu.PictureParams params)
    {
        if (this.pictureMenu == null)
            this.pictureMenu = new PictureMenu(this.logic);
        this.pictureMenu.setParams(params);
        // Parameters are set before show, so a reused menu shows the new picture.
        this.pictureMenu.show(0);
        EventLogger.logEventWithResource("reading", "pictureView", R.string.als_img_preview_action_entrance);
    }

    public boolean isAnnotationBusy()
    {
        // Does not create the menu, so it reports false before any annotation call.
        AnnotationMenuBase menu = this.selectionMenu;
        return (menu != null) && (menu.isShowing());
    }

    // 检查绘制框是否显示
    public boolean isDrawingShowing()
    {
        return PopupMenuManager.isShowing();
    }

    // 检查绘制框是否活跃
    public boolean isDrawingActive()
    {
        // Returns PopupMenuManager.removeDelayed, so calling it acts on the popup, as
        // dismissPopups relies on.
        return PopupMenuManager.removeDelayed();
    }

    // 刷新所有批注视图
    public void refreshAnnotations()
    {
        getAnnotationMgr().refreshAnnotations();
    }

    public void showDelayed()
    {
        // Attaches nothing itself; showAnnotationMenu attaches the annotation first and then calls
        // this.
        getAnnotationMgr().show(150);
    }

    /** Closes a popup menu that is showing; true when one was. */
    public boolean dismissPopups()
    {
        if (isDrawingShowing())
        {
            isDrawingActive();
            return true;
        }
        return false;
    }

    /** A popup or the selection menu is up. */
    public boolean isActive()
    {
        return isDrawingShowing() || isAnnotationBusy();
    }

    public void showAnnotationMenu(PDFAnnotation annotation)
    {
        addAnnotation(annotation);
        showDelayed();
    }

    public void hideMenu()
    {
        // Skips creating a menu when none exists yet.
        if (this.selectionMenu != null)
        {
            this.selectionMenu.dismiss();
        }
    }

    // 释放资源
    public void release()
    {
        this.selectionMenu = null;
        PopupMenuManager.release();
    }
}
