/*
 * Static helpers that edit PDF annotations through the engine and keep the screen and listeners in
 * step. Most editing paths follow the same order: change the annotation, regenerate its
 * appearance, redraw the affected pages through whichever render manager the overlay's render view
 * uses, then report the change through the shared AnnotationEventSource. Focusing an annotation
 * maps its rectangle into view coordinates, builds a jump for paged or reflow mode, and shows the
 * annotation once the page has rendered. Ink helpers group pen data into Ink annotations and
 * redraw only the dirty rectangles of the pages they touch.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import cn.norvavio.moffice.pdf.core.annot.MarkupAnnotation;
import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextAnnotation;
import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ReaderOverlay;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.reader.page.BasePageView;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.render2.RenderManager;
import com.tordania.pdfview.reader.reader.render.page.PageRenderManager;
import com.tordania.pdfview.reader.reader.render.layer.TileRenderManager;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationRectTracker;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationDetailPopup;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditDialog;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListCache;
import com.tordania.pdfview.reader.shell.annotation.list.bean.AnnotationBean;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink.PenData;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.annotationedit.AnnotationRecord;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.TextMarkupHandler;
import com.tordania.pdfview.reader.shell.annotation.widget.PDFAnnotationView;
import com.tordania.pdfview.share.util.DensityUtils;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.PageCache;
import editors.ads.reader.log.Preconditions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnnotationUtil {
    /**
     * Shared event source; null until getManager() is first called and again after release(), and
     * the notify methods do nothing while it is null.
     */
    private static AnnotationEventSource manager;

    /**
     * Creates the source on first call, with no synchronisation, and returns that same instance
     * until release() drops it.
     */
    public static AnnotationEventSource getManager() {
        if (manager == null) {
            manager = new AnnotationEventSource();
        }
        return manager;
    }

    /**
     * Clears the cached annotation lists and forgets the event source; listeners registered on the
     * old source get no further events, because a later getManager() builds a new one.
     */
    public static void release() {
        AnnotationListCache.clear();
        manager = null;
    }

    /**
     * 每一次编辑完成后调用，触发所有监听者
     */
    private static void notifyEdited(AnnotationBean bean) {
        // Read once into a local so the null check and the dispatch use the same reference.
        AnnotationEventSource source = manager;
        if (source != null) {
            source.dispatchEdited(bean);
        }
    }

    /**
     * 每一次移除时，触发所有监听者
     */
    private static void notifyRemoved(AnnotationBean bean) {
        AnnotationEventSource source = manager;
        if (source != null) {
            source.dispatchRemoved(bean);
        }
    }

    /**
     * 每一次新增时，触发所有监听者
     */
    private static void notifyAdded(AnnotationBean bean) {
        AnnotationEventSource source = manager;
        if (source != null) {
            source.dispatchAdded(bean);
        }
    }

    /**
     * 是否是PDF 文本标注(下滑线，高亮，删除线)
     */
    public static boolean isMarkupType(PDFAnnotation.AnnotationType type) {
        return type == PDFAnnotation.AnnotationType.Underline || type == PDFAnnotation.AnnotationType.Highlight
                || type == PDFAnnotation.AnnotationType.StrikeOut;
    }

    /** Types the reader has no editor for: all but text markup, ink, typewriter and notes. */
    public static boolean isReadOnlyType(PDFAnnotation.AnnotationType type) {
        return !isMarkupType(type) && type != PDFAnnotation.AnnotationType.Ink && type != PDFAnnotation.AnnotationType.FreeTextTypewriter
                && type != PDFAnnotation.AnnotationType.Text;
    }

    //region annotation interaction
    /**
     * 展示指定标注，显示在屏幕居中位置
     */
    public static void showAnnotation(Context context, AnnotationBean bean) {
        // Rebuilds the engine annotation from the bean's page number and id, then focuses it with
        // showLoading true so it is shown on the page after the jump.
        PDFPage page = PDFPageCache.getInstance().getPage2(bean.getPageNum());
        PDFAnnotation annotation = PDFAnnotation.create(page, bean.getAnnotationId());
        focusAnnotation(context, annotation, true);
    }

    /**
     * 根据PDFAnnotation 找到在View 上的坐标，居中展示
     */
    public static void focusAnnotation(Context context, PDFAnnotation annotation, boolean showLoading) {
        DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(context);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        RectF tempRectF = new RectF();
        // For an annotation where isValid() is false the rectangle stays empty at the origin before it
        // is mapped.
        if (annotation.isValid()) {
            tempRectF.set(annotation.getRect());
        }
        // The page matrix maps the annotation rectangle into the coordinates the render engine
        // jumps with.
        Matrix matrix = annotation.getPage().getMatrix();
        matrix.mapRect(tempRectF);//转换成内核的绘制坐标，用内核的跳转方式

        PDFRenderView_Logic renderView = OverlayManager.getInstance().getOverlay().getRenderView();
        // 展示到注释刚好居中位置，现在是中间偏上的位置
        Preconditions.assertNotNull(renderView);
        RectF screenRect = new RectF();
        RectF tempRect = DrawWindowManager.getInstance().getBounds();
        // The target area spans the full screen width, from the top of the draw window's bounds
        // down to half the screen height; a 1080x1920 screen with bounds top 150 gives
        // (0,150,1080,960), centred at (540,555).
        screenRect.set(0, tempRect.top, widthPixels, heightPixels / 2);//展示注释范围，中心居顶

        JumpTarget jumpTarget = null;
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            DestinationJumpFactory.DestinationJumpBuilder builder = DestinationJumpFactory.builder();
            builder.withBoundsRect(tempRectF);
            builder.withVisibleRect(screenRect);
            // Gravity 4 is passed as the jump mode; the scroll controller places the source rect
            // inside the target rect.
            builder.setMode(4);
            builder.withPageIndex(annotation.getPageIndex());
            jumpTarget = builder.build();
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            //流式布局
            float currentZoom = renderView.getScrollMgr().getZoom();
            // Scales the mapped rect by the current zoom so it is in the same scale as screenRect
            // before their centres are compared.
            Matrix matrix2 = new Matrix();
            matrix2.postScale(currentZoom, currentZoom);
            matrix2.mapRect(tempRectF);//缩放至相同比例
            // The offsets move the rect's centre onto screenRect's centre; at zoom 2 a rect
            // (100,200,200,300) becomes (200,400,400,600) with centre (300,500), so against centre
            // (540,555) offsetX is 240 and offsetY is 55.
            float offsetY = screenRect.centerY() - tempRectF.centerY();//中心点移到居中位置,跳转偏移量
            float offsetX = screenRect.centerX() - tempRectF.centerX();
            ReflowJumpFactory.Builder builder = ReflowJumpFactory.builder();
            builder.forPage(annotation.getPageIndex()).setParams(currentZoom, offsetX, offsetY);
            jumpTarget = builder.build();
        }

        // When neither paged nor reflow mode is active there is no target, and the method returns
        // before the editor is touched or any jump is made.
        if (jumpTarget == null) {
            return;
        }
        // Closes the editor first unless it already shows this annotation, so another annotation's
        // editor is not left open across the jump.
        refreshAnnotationView(annotation);

        // After the jump renders the page, this callback shows the annotation when showLoading is
        // true.
        AnnotationRenderCallback annotationRenderCallback = new AnnotationRenderCallback(showLoading, annotation);
        renderView.getReadMgr().jumpTo(jumpTarget, annotationRenderCallback);
    }

    /**
     * The editor stays open only when the annotation is valid and is the one being edited; in
     * every other case it is closed.
     */
    private static void refreshAnnotationView(PDFAnnotation annotation) {
        PDFAnnotationView annotationView = OverlayManager.getInstance().getOverlay().getAnnotationView();
        if (!annotation.isValid() || !annotationView.isEditing(annotation)) {
            annotationView.closeEditor();
        }
    }

    /**
     * 跳转完成后在页面上显示标注
     */
    static void showAnnotationOnPage(PDFAnnotation annotation) {
        PDFAnnotationView annotationView = OverlayManager.getInstance().getOverlay().getAnnotationView();
        // Shows the annotation only when isValid() is true and it is not already displayed, so repeated
        // jumps do not show it twice.
        if (annotation.isValid() && !annotationView.isEditing(annotation)) {
            PageCache pageCache = OverlayManager.getInstance().getOverlay().getRenderView().getReadMgrExpand()
                    .getPageById(annotation.getPageIndex());
            annotationView.show(PDFPage.HitResult.forAnnotation(annotation), pageCache);
        }
    }

    /**
     * 打开标注对应的详情
     */
    public static void showAnnotationDetail(PDFAnnotation annotation) {
        // No popup opens when no cached bean on the annotation's page matches it.
        AnnotationBean bean = findAnnotationBean(annotation);
        if (bean != null) {
            new AnnotationDetailPopup(OverlayManager.getInstance().getOverlay().getActivity(), bean).show();
        }
    }

    /**
     * The dialog is owned by the overlay's activity, and its listener sends the result to addNote
     * or updateNote for this bean.
     */
    public static void showEditDialog(PDFReader reader, AnnotationBean bean, int editType) {
        AnnotationInfoEditDialog dialog = new AnnotationInfoEditDialog(reader, bean, editType);
        dialog.setOwnerActivity(OverlayManager.getInstance().getOverlay().getActivity());
        dialog.setOnEditListener(new EditDialogCallback(bean));
        dialog.show();
    }

    /**
     * 当前点是否能够打开 对应PDFAnnotation.AnnotationType 类型的标注
     */
    public static boolean canOpen(PDFAnnotation.AnnotationType pdfAnnotationType) {
        // True when there is no annotation view or it is not already showing this type, so a
        // second annotation of a type already on screen is not opened.
        PDFAnnotationView annotationView = OverlayManager.getInstance().getOverlay().getAnnotationView();
        return annotationView == null || !annotationView.isShowingType(pdfAnnotationType);
    }
    //endregion

    //region annotation comments
    /**
     * 添加标注的评论
     */
    static void addNote(AnnotationBean bean, String text) {
        // Creates a Text annotation on the bean's page, linked to the bean's annotation id through
        // addReply(long).
        TextAnnotation annotation = (TextAnnotation) PDFAnnotation.createAnnotation(bean.getPageNum(), PDFAnnotation.AnnotationType.Text);
        annotation.setContent(text);
        annotation.setModificationDate(new Date(System.currentTimeMillis()));
        ((MarkupAnnotation) PDFAnnotation.create(annotation.getPage(), bean.getAnnotationId())).addReply(annotation.getHandle());
        annotation.generateAppearance();

        int pageNumber = bean.getPageNum();
        redrawPages(pageNumber);
        // The bean's annotation is re-created from its id after the reply is attached, and
        // listeners are told of the addition with this bean, not with the reply.
        bean.setAnnotation(PDFAnnotation.create(annotation.getPage(), bean.getAnnotationId()));
        notifyAdded(bean);
    }

    /**
     * 更新标注的评论
     */
    static void updateNote(AnnotationBean bean, String text) {
        PDFPage page = PDFPageCache.getInstance().getPage2(bean.getPageNum());

        PDFAnnotation annotation = PDFAnnotation.create(page, bean.getAnnotationId());
        annotation.setContent(text);
        annotation.generateAppearance();

        // For a reply the new text goes into the reply itself, but the bean is swapped for its
        // parent with a re-created annotation, so the redraw and the edit event both use the
        // parent.
        if (bean.hasParent()) {
            bean = refreshBean(bean, page);
        } else {
            bean.setAnnotation(annotation);
        }
        // 标记页面已编辑
        page.getDocument().setActive(true);
        redrawPages(bean.getPageNum());
        notifyEdited(bean);
    }

    /**
     * 新建文本注释，并按页面范围调整位置
     */
    public static AnnotationRecord createTextAnnotation(String text, float x, float y, int pageNum, float[] point) {
        TextAnnotation annotation = (TextAnnotation) PDFAnnotation.createAnnotation(pageNum, PDFAnnotation.AnnotationType.Text);
        // 注释图标边长
        float iconSize = 35;
        // The note icon is a 35-unit square centred on point and then kept inside the page.
        RectF rect = new RectF(point[0], point[1], point[0] + iconSize, point[1] + iconSize);
        // For point (600, 5) on a page 612 wide, (600,5,635,40) shifts to
        // (582.5,-12.5,617.5,22.5), and clampRectToPage then moves it to (577,0,612,35).
        rect.offset(-rect.width() / 2.0F, -rect.height() / 2.0F);
        clampRectToPage(rect, pageNum);
        // The record is built with a fixed colour and size 14, then fillAnnotationFromInfo copies
        // it into the engine annotation before the page is redrawn.
        AnnotationRecord record = new AnnotationRecord(pageNum, annotation.getHandle(), Color.parseColor("#FFD526"), text,
                14, System.currentTimeMillis(), rect);
        record.annotationObject = annotation;
        fillAnnotationFromInfo(record, annotation);
        redrawPages(pageNum);
        return record;
    }

    public static void fillAnnotationFromInfo(AnnotationRecord record, TextAnnotation annotation) {
        // A null record changes nothing; otherwise both the creation and the modification date
        // come from the record's timestamp.
        if (record != null) {
            Date date = new Date(record.timestamp);
            // The record keeps the colour in type and the text size in color, the order its constructor takes.
            annotation.setColor(record.type);
            annotation.setContent(record.text);
            annotation.setSelectFontSize((float) record.color);
            annotation.setFlags(28);
            annotation.setModificationDate(date);
            annotation.setCreationDate(date);
            annotation.setRect(record.bounds);
        }
    }
    //endregion

    //region annotation delete
    /**
     * 删除标注及其评论
     */
    public static void deleteAnnotation(AnnotationBean bean) {
        // A null bean is only logged. For a reply, listeners receive the parent bean with its
        // annotation re-created after the deletion.
        if (bean == null) {
            Logger.error("AnnotationUtil", "deleteAnnotationAndReply AnnotationBean is null");
            return;
        }
        PDFPage page = PDFPageCache.getInstance().getPage2(bean.getPageNum());
        PDFAnnotation annotation = PDFAnnotation.create(page, bean.getAnnotationId());
        PDFAnnotationView annotationView = OverlayManager.getInstance().getOverlay().getAnnotationView();
        // An annotation that is currently showing is deleted through its text markup handler. If
        // that handler is null, nothing is deleted and no removal is reported.
        if (annotationView.isEditing(annotation)) {
            TextMarkupHandler textMarkupHandler = annotationView.getTextMarkupHandler();
            if (textMarkupHandler != null) {
                textMarkupHandler.deleteAnnotation();
                bean = refreshBean(bean, page);
                notifyRemoved(bean);
            }
        } else {
            // Deletes straight in the engine, then redraws the page of the bean that refreshBean
            // returns, which for a reply is the parent.
            annotation.delete();
            bean = refreshBean(bean, page);
            redrawPages(bean.getPageNum());
            notifyRemoved(bean);
        }
    }

    /**
     * Deletes by page and id and redraws that page, but unlike deleteAnnotation it reports nothing
     * to listeners.
     */
    public static void removeAnnotation(int pageNum, long annotationId) {
        PDFAnnotation.create(PDFPageCache.getInstance().getPage2(pageNum), annotationId).delete();
        redrawPages(pageNum);
    }
    //endregion

    //region util
    private static AnnotationBean refreshBean(AnnotationBean bean, PDFPage page) {
        // A reply is replaced by its parent, whose annotation is re-created on the given page; any
        // other bean comes back unchanged.
        if (bean.hasParent()) {
            bean = bean.getParent();
            bean.setAnnotation(PDFAnnotation.create(page, bean.getAnnotationId()));
        }
        return bean;
    }

    /**
     * Returns the first cached bean on the annotation's page for which getBounds gives a non-null
     * result, or null when none does.
     */
    private static AnnotationBean findAnnotationBean(PDFAnnotation annotation) {
        for (AnnotationBean annotationBean : AnnotationListCache.getPageAnnotations(annotation.getPageIndex())) {
            if (annotationBean.getBounds(annotation) != null) {
                return annotationBean;
            }
        }
        return null;
    }

    /**
     * 重新渲染
     */
    public static void redrawPages(int... pageNumbers) {
        // Invalidates every cached tile or page, then requests a render for each page given; with
        // no page numbers everything is invalidated and nothing is requested. Render managers of
        // any other type are left alone.
        RenderManager renderManager = OverlayManager.getInstance().getOverlay().getRenderView().getRender();
        if (renderManager instanceof TileRenderManager) {
            TileRenderManager tileRenderMgr = (TileRenderManager) renderManager;
            tileRenderMgr.invalidateAll();
            for (int pageNumber : pageNumbers) {
                tileRenderMgr.requestRender(pageNumber);
            }
        } else if (renderManager instanceof PageRenderManager) {
            PageRenderManager pageRenderMgr = (PageRenderManager) renderManager;
            pageRenderMgr.invalidateAll();
            for (int pageNumber : pageNumbers) {
                pageRenderMgr.requestRender(pageNumber);
            }
        }
    }

    /**
     * The tile engine invalidates just the given rectangle, while the page engine invalidates
     * everything before the page is rendered again.
     */
    public static void redrawRect(int pageNumber, RectF rect) {
        RenderManager renderManager = OverlayManager.getInstance().getOverlay().getRenderView().getRender();
        //判断是那种renderManager(瓦片引擎/页面引擎)
        if (renderManager instanceof TileRenderManager) {
            TileRenderManager tileRenderMgr = (TileRenderManager) renderManager;
            tileRenderMgr.invalidateRect(pageNumber, rect);
            tileRenderMgr.requestRender(pageNumber);
        } else if (renderManager instanceof PageRenderManager) {
            PageRenderManager pageRenderMgr = (PageRenderManager) renderManager;
            pageRenderMgr.invalidateAll();
            pageRenderMgr.requestRender(pageNumber);
        }
    }

    /**
     * Requests a render for the page without invalidating anything first.
     */
    public static void redrawPage(int pageNumber) {
        RenderManager renderManager = OverlayManager.getInstance().getOverlay().getRenderView().getRender();
        if (renderManager instanceof TileRenderManager) {
            TileRenderManager tileRenderMgr = (TileRenderManager) renderManager;
            tileRenderMgr.requestRender(pageNumber);
        } else if (renderManager instanceof PageRenderManager) {
            PageRenderManager pageRenderMgr = (PageRenderManager) renderManager;
            pageRenderMgr.requestRender(pageNumber);
        }
    }
    //endregion

    //region mapping coordinate
    private static PageCache getPageBounds(int pageNumber) {
        // Finds the page's layout entry through whichever layout logic the render view uses; a
        // view that is both a PageNavigator and a PageLogic ends with the PageLogic result, and
        // neither gives null.
        BasePageView pageView = AnnotationController.getInstance().getRenderView().getBaseLogic();
        PageCache pageCache = null;
        if (pageView instanceof PageNavigator) {
            PageNavigator pageNavigator = ((PageNavigator) pageView);
            pageCache = pageNavigator.getPageItem(pageNumber);
        }
        if (pageView instanceof PageLogic) {
            PageLogic pageLogic = ((PageLogic) pageView);
            pageCache = pageLogic.findPage(pageNumber);
        }
        return pageCache;
    }

    public static void clampRectToPageBounds(RectF mPageRectF, int pageNumber) {
        float annotationWidth = mPageRectF.width();
        float annotationHeight = mPageRectF.height();
        PageCache pageBounds = getPageBounds(pageNumber);

        //判断是否放的下
        PageCache pageCache = pageBounds;
        // Returns untouched when the page has no layout entry or already contains the rect;
        // otherwise each edge that crosses the page is pushed inside while width and height are
        // kept.
        if (pageCache == null || pageCache.getBounds().contains(mPageRectF)) {
            return;
        }
        // Example: page bounds from 0 to 100 across and a rect from 90 to 110 give right 100 and
        // left 80.
        if (mPageRectF.left <= pageBounds.getBounds().left) {
            mPageRectF.left = pageBounds.getBounds().left;
            mPageRectF.right = mPageRectF.left + annotationWidth;
        }
        if (mPageRectF.right >= pageBounds.getBounds().right) {
            mPageRectF.right = pageBounds.getBounds().right;
            mPageRectF.left = mPageRectF.right - annotationWidth;
        }
        if (mPageRectF.top <= pageBounds.getBounds().top) {
            mPageRectF.top = pageBounds.getBounds().top;
            mPageRectF.bottom = mPageRectF.top + annotationHeight;
        }
        if (mPageRectF.bottom >= pageBounds.getBounds().bottom) {
            mPageRectF.bottom = pageBounds.getBounds().bottom;
            mPageRectF.top = mPageRectF.bottom - annotationHeight;
        }
    }

    /**
     * Unlike clampRectToPageBounds, this uses the page size with its origin at 0 and never checks
     * the left edge. The page size comes from the engine.
     */
    private static void clampRectToPage(RectF rect, int pageNumber) {
        // Each clamp keeps the size by moving the opposite edge along with the one it fixes.
        float w = rect.width();
        float h = rect.height();
        PDFPage pageBounds = PDFPageCache.getInstance().getPage2(pageNumber);
        if (rect.right > pageBounds.getWidth()) {
            rect.right = pageBounds.getWidth();
            rect.left = rect.right - w;
        }
        if (rect.top < 0) {
            rect.top = 0;
            rect.bottom = rect.top + h;
        }

        if (rect.bottom > pageBounds.getHeight()) {
            rect.bottom = pageBounds.getHeight();
            rect.top = rect.bottom - h;
        }
    }

    public static List<PointF> mapPointsToScreen(int pageNumber, List<PointF> inkPoints, PDFRenderView pdfRenderView) {
        // The asserts require a page number above zero, at least one point and a render view.
        Preconditions.assertTrue(pageNumber > 0);
        Preconditions.assertFalse(inkPoints.isEmpty());
        Preconditions.assertNotNull(pdfRenderView);
        List<PointF> pointList = new ArrayList<>(inkPoints.size());
        for (PointF inkPoint : inkPoints) {
            PointF point = pdfRenderView.getReadMgrExpand().convertPoint(pageNumber, inkPoint);
            // Points the engine cannot convert are logged and dropped, so the result can be
            // shorter than inkPoints.
            if (point != null) {
                pointList.add(point);
            } else {
                Logger.error("AnnotationUtil", "getScreenMappingPoints failed , tempPoint is null");
            }
        }

        return pointList;
    }

    //endregion

    //region ink
    /**
     * 在之前已经存在墨迹的标注上添加轨迹
     */
    public static boolean updateInkTrace(List<PenData> inkData, PDFAnnotation old) {
        // Returns false and changes nothing when there is no overlay, no pen data, or no valid
        // annotation to extend.
        if (OverlayManager.getInstance().getOverlay() == null || inkData.size() == 0 || old == null || !old.isValid()) {
            Logger.error("AnnotationUtil", "error, just ignore updateInkTrace");
            return false;
        }
        int pageNum = -1;
        int penStroke = 0;
        float penAlpha = 0f;
        for (PenData drawPenData : inkData) {
            // A new group starts whenever pointCount, thickness or scale differs from the previous
            // item; pageNum starts at -1, so the first item always sets the colour from its
            // thickness.
            if (pageNum < 0 || pageNum != drawPenData.pointCount
                    || penStroke != drawPenData.thickness
                    || penAlpha != drawPenData.scale) {
                pageNum = drawPenData.pointCount;
                penStroke = drawPenData.thickness;
                penAlpha = drawPenData.scale;
                old.setColor(penStroke);
            }

            // Every item's points are appended to the same existing annotation, whatever group it
            // is in.
            old.appendInkTrace(drawPenData.points.toArray(new PointF[0]));
        }

        // 最后加上墨迹
        old = finishInk(old, penAlpha);
        return old != null;
    }

    public static PDFAnnotation addInkTrace(List<PenData> inkData, Context context) {
        PDFAnnotation annot = null;
        ReaderOverlay overlay = OverlayManager.getInstance().getOverlay();
        if (overlay == null || inkData.size() == 0) {
            Logger.error("AnnotationUtil", "error, just ignore addInkTrace");
            return null;
        }

        // One rect tracker per page, keyed by the pointCount value that serves as the page number,
        // collects the bounds of the strokes drawn there.
        SparseArray<AnnotationRectTracker> strokesGroupPages = new SparseArray<>();
        PDFAnnotation stroke = null;
        int currPageNum = -1;
        int penStroke = 0;
        float penAlpha = 0f;

        for (PenData drawPenData : inkData) {
            if (currPageNum < 0 || currPageNum != drawPenData.pointCount
                    || penStroke != drawPenData.thickness
                    || penAlpha != drawPenData.scale) {
                // The previous stroke is finished with the previous group's scale and filed under
                // the previous page before the group fields are overwritten below.
                if (stroke != null) {
                    finishInk(stroke, penAlpha);
                    AnnotationRectTracker strokesGroup = strokesGroupPages.get(currPageNum);
                    if (strokesGroup == null) {
                        strokesGroup = new AnnotationRectTracker(context);
                        strokesGroupPages.put(currPageNum, strokesGroup);
                    }
                    strokesGroup.includeAnnotation(stroke);
                }

                currPageNum = drawPenData.pointCount;
                penStroke = drawPenData.thickness;
                penAlpha = drawPenData.scale;
                // Example: three items with pointCount 2, 2 and 3 and the same pen give one Ink
                // annotation on page 2 holding two traces and one on page 3, two trackers and two
                // redrawRect calls, and the page-3 annotation is returned.
                stroke = PDFAnnotation.createAnnotation(currPageNum, PDFAnnotation.AnnotationType.Ink);
                stroke.setColor(penStroke);
            }

            stroke.appendInkTrace(drawPenData.points.toArray(new PointF[0]));
        }

        // 最后加上墨迹
        annot = finishInk(stroke, penAlpha);
        AnnotationRectTracker strokesGroup = strokesGroupPages.get(currPageNum);
        if (strokesGroup == null) {
            strokesGroup = new AnnotationRectTracker(context);
            strokesGroupPages.put(currPageNum, strokesGroup);
        }
        strokesGroup.includeAnnotation(stroke);

        // draw annot
        int strokesGroupPagesSize = strokesGroupPages.size();
        for (int idx = 0; idx < strokesGroupPagesSize; idx++) {
            int pageNum = strokesGroupPages.keyAt(idx);
            RectF rect = strokesGroupPages.get(pageNum).getDirtyRect();
            redrawRect(pageNum, rect);
        }
        return annot;
    }

    private static PDFAnnotation finishInk(PDFAnnotation annotation, float alpha) {
        // Pending traces are committed before the border width is set and the appearance is
        // generated; the same annotation is returned.
        annotation.commitInkTrace();
        annotation.setBorderWidth(alpha);
        annotation.generateAppearance();
        // mark editable
        annotation.getPage().getDocument().setActive(true);
        return annotation;
    }
    //endregion

    // joined for ApplyClickListener: writes the saved text of a listed annotation back into it
    public static void fillAnnotationFromInfo(PDFAnnotation annotation, com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode info) {
        // Unlike the record overload, only the content changes here; the node's page is then
        // redrawn and listeners get an edit event.
        annotation.setContent(info.getContent());
        annotation.generateAppearance();
        redrawPages(info.getPageNum());
        notifyEdited(info);
    }
}
