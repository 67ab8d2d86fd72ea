/*
 * Edits a text-markup annotation by turning its quad points into a text selection on the render
 * view and letting the user drag the selection handles. bindAnnotation maps the annotation to
 * screen bounds, takes the form-select controller from the render view's controller pages and
 * starts a TextMarkupSelectionController on the annotation's text. When a drag changes the
 * selection, the quads are rewritten from the selection rects; a colour pick recolours the
 * annotation. Both push a TextMarkupEditParams snapshot into the editor cache and register with
 * the controller history. getFirst and getSecond step through that cache, and syncEditParams
 * applies the entry on top back to the annotation.
 */
package com.tordania.pdfview.reader.shell.annotation.textmarkup;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.controller.select.FormSelectController;
import com.tordania.pdfview.reader.reader.controller.select.TextMarkupSelectionController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd.TextMarkupEditParams;
import com.tordania.pdfview.reader.state.AnnotationHelper;
import com.tordania.pdfview.reader.util.MotionUtils;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.layout.PageCoordinateMapper;
import com.tordania.pdfview.reader.reader.layout.PageLayoutInfo;
import com.tordania.pdfview.reader.reader.layout.PageLogic;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.PageCache;

public class TextMarkupEdit extends AnnotationEditor<AnnotationStyle, TextMarkupEditParams, TextMarkupAnnotation>
{  

    
    
    /**
     * Screen-space rect of the annotation. It is null until updateBounds runs and again after
     * release, so getBounds can return null.
     */
    private RectF bounds = null;
    /**
     * Created anew on each bind by attachSelection and dropped on detach; clearSelectController
     * tolerates it being null.
     */
    private TextMarkupSelectionController selectController = null;
    private FormSelectController selectView = null;
    /**
     * Latched by updateMoved once a drag leaves touchDownPoint; reset on down, up and cancel.
     */
    private boolean moved = false;

    
    private Point touchDownPoint = new Point();
    /**
     * Start and end positions captured on ACTION_DOWN and compared on up or cancel to decide
     * whether the quads must be rewritten.
     */
    private cn.norvavio.moffice.pdf.core.select.TextPosition[] initialSelection = null;

    private void updateAnnotationColor(int color)
    {
        if (!isAnnotationValid(annotation))
        {
            Logger.error("TextMarkupAnnotationEdit",
                "updateAnnotationColor: failed , the annotation is null");
            return;
        }

        // The appearance is regenerated after the colour change so the new colour is drawn. The
        // page and view are refreshed, the dirty rect from helper is redrawn, and the view is
        // refreshed once more.
        annotation.setColor(color);
        annotation.generateAppearance();
        int pageNum = annotation.getPageIndex();
        refreshPage(pageNum);
        refreshView();
        updateAnnotation(annotation);

        
        AnnotationUtil.redrawRect(pageNum, helper.getDirtyRect());
        
        refreshView();
    }

    private void clearSelectController()
    {
        
        if (selectController != null)
        {
            selectController.clearSelection();
        }
    }

    private cn.norvavio.moffice.pdf.core.select.TextPosition[] currentSelection()
    {
        // Element 0 is the start position and element 1 the end; selectionChanged compares them
        // index by index.
        return new cn.norvavio.moffice.pdf.core.select.TextPosition[] {
            getRenderView().getSelection().getStartSelection(), getRenderView().getSelection().getEndSelection()
        };
    }
    private void updateQuadPoints()
    {
        if (!isAnnotationValid(annotation))
        {
            Logger.error("TextMarkupAnnotationEdit",
                "updateAnnotationQuadPoints error , mAnnotation is null");
            return;
        }
        refreshView();
        updateAnnotation(annotation);

        // The snapshot is built here only to carry the annotation's current colour across
        // removeAllQuadPoints; its rects are replaced with the render view's selection rects.
        TextMarkupEditParams params = createEditParams(annotation);
        params.rects = getRenderView().getSelection().getRects();

        // All old quads are removed before the new ones are set, so the annotation ends up
        // covering exactly the current selection.
        annotation.removeAllQuadPoints();
        annotation.setQuadPoints(params.rects);
        annotation.setColor(params.color);
        annotation.generateAppearance();
        int pageNum = annotation.getPageIndex();
        refreshPage(pageNum);

        updateAnnotation(annotation);
        
        AnnotationUtil.redrawRect(pageNum, helper.getDirtyRect());
        
        refreshView();
    }
    @Override
	public RectF getBounds()
    {
        return bounds;
    }
    @Override
	public PDFAnnotation.AnnotationType getType()
    {
        if (!isAnnotationValid(annotation))
        {
            Logger.error("TextMarkupAnnotationEdit",
                "getType error, mAnnotation is null");
            // Callers get null, not a type, when the annotation is invalid.
            return null;
        }
        return annotation.getType();
    }
    @Override
	public void release()
    {
        super.release();
        bounds = null;
        annotation = null;
        // selectView is left for detach to clear.
        selectController = null;
    }
    @Override
	public AnnotationStyle createHitResult()
    {
        // Only the colour is filled; the other style fields keep their defaults.
        AnnotationStyle style = new AnnotationStyle();
        style.color = annotation.getColor();
        return style;
    }
    @Override
	public void delete()
    {
        
        // The final state is pushed with keepEditing set, so a later undo or redo to this entry
        // only runs annotation.delete() and leaves the geometry alone.
        beginEdit(annotation, true);
        int pageNum = annotation.getPageIndex();
        RectF rect = new RectF();
        annotation.getRect(rect);

        
        annotation.delete();

        
        clearSelectController();

        // The top edge is raised by 2 so the redraw also covers a thin band above the annotation.
        rect.top = rect.top - 2.0F;

        
        notifyRect(pageNum, rect);
        super.delete();
    }
    @Override
	public void detach()
    {
        super.detach();
        // The selection is cleared before the controllers are dropped. bounds is emptied in place,
        // not nulled.
        clearSelectController();
        if (bounds != null)
        {
            bounds.setEmpty();
        }
        selectController = null;
        selectView = null;
    }
    @Override
	protected void onUpdate()
    {
        super.onUpdate();
        // When annotation.isValid() is true, the selection is rebuilt from the annotation's own
        // positions on its page; otherwise any stale selection is cleared.
        if (annotation.isValid())
        {
            cn.norvavio.moffice.pdf.core.select.TextPosition[] posTmp = selectController.hitTestAnnotation(annotation,
                annotation.getPageIndex());
            selectController.startInsert(posTmp, true);
        }
        else
        {
            selectController.clearSelection();
        }
    }
    @Override
    public AnnotationCommand getFirst()
    {
        // Redo is offered only while getCache().hasTempItems() is true. The selection is cleared,
        // the cache steps forward, and the entry now on top is applied to the annotation.
        if (getCache().hasTempItems())
        {
            
            clearSelectController();
            getCache().redo();
            
            syncEditParams(getCache().peek());
            return AnnotationCommand.create(true,
                annotation);
        }
        return null;
    }
    @Override
    public AnnotationCommand getSecond()
    {
        // Undo mirrors getFirst but needs getCache().hasMainItems(); both return null when the
        // cache has nothing to step to.
        if (getCache().hasMainItems())
        {
            
            clearSelectController();
            getCache().undo();
            
            syncEditParams(getCache().peek());
            return AnnotationCommand.create(true,
                annotation);
        }
        return null;
    }

    @Override
	public void bindAnnotation(PDFPage.HitResult sglPage,
            PageCache pageCache)
    {
        super.bindAnnotation(sglPage, pageCache);
        // Bounds are computed before attachSelection, which may push the first snapshot into the
        // cache.
        updateBounds(annotation);
        attachSelection(sglPage, pageCache);
    }

    @Override
	public void onSelect(AnnotationStyle state)
    {
        int color = state.color;
        // A colour of 0 is rejected, and nothing is changed or recorded.
        if (color == 0)
        {
            Logger.error("TextMarkupAnnotationEdit",
                "update: the color is invalid");
            return;
        }

        
        updateAnnotationColor(color);
        
        // The colour is stored in AnnotationHelper under this annotation's type, and a snapshot is
        // then pushed as one history step.
        saveColor(color);
        
        beginEditWithParams(annotation);
    }

    /**
     * Shared by onTouch, onTouchEnd and onDrag, which passes its second event. The form-select
     * view handles the handle drag first; when it declines, false is returned and none of this
     * editor's state changes.
     */
    private boolean handleTouch(MotionEvent event)
    {
        
        if (!selectView.onTouchDispatch(event))
        {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        
        // Negative coordinates are clamped to 0; for example (-5, 30) becomes (0, 30) before the
        // movement check and the stored down point.
        x = Math.max(0, x);
        y = Math.max(0, y);
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                if (updateMoved(x, y))
                {
                    // Hidden only once movement passes the threshold, so a still press keeps the
                    // editor visible.
                    setVisible(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                cn.norvavio.moffice.pdf.core.select.TextPosition[] currentSelection = currentSelection();
                // Quads are rewritten and a snapshot pushed only when a position differs, so a tap
                // that leaves the selection as it was adds no history entry.
                if (selectionChanged(currentSelection, initialSelection))
                {
                    
                    updateQuadPoints();

                    beginEditWithParams(annotation);
                    updateBounds(annotation);
                }
                moved = false;
                touchDownPoint.set(0, 0);
                setVisible(true);
                break;
            case MotionEvent.ACTION_DOWN:
                // Snapshot of the selection at the start of the gesture; the coordinates are
                // truncated to int for the movement check.
                initialSelection = currentSelection();
                moved = false;
                touchDownPoint.set((int) x, (int) y);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
	public boolean onTouchEnd(MotionEvent event)
    {
        return handleTouch(event);
    }

    @Override
	public boolean onTouch(MotionEvent event)
    {
        return handleTouch(event);
    }

    @Override
	public boolean onDrag(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY)
    {
        return handleTouch(e2);
    }

    @Override
	public boolean hitTest(float x, float y)
    {
        // Only the selection handles count as hits; the annotation's body does not, and the
        // coordinates are truncated to int.
        return selectView.hitHandle((int) x, (int) y);
    }

    private boolean updateMoved(float x, float y)
    {
        // Once set, it stays true until handleTouch resets it, even if the finger returns near the
        // start point.
        if (!moved && MotionUtils.isMoving(touchDownPoint, x, y))
        {
            moved = true;
        }

        return moved;
    }

    private void attachSelection(PDFPage.HitResult sglPage,
            PageCache pageCache)
    {
        // The controller view at page 3 is cast to FormSelectController. The selection is then
        // started from the hit target's text on the cached page.
        selectView = (FormSelectController) getRenderView()
            .getControllerViews().getPage(3);
        selectController = new TextMarkupSelectionController();

        cn.norvavio.moffice.pdf.core.select.TextPosition[] pos = selectController.hitTestAnnotation((PDFAnnotation) sglPage.target,
            pageCache.pageIndex);
        selectController.startInsert(pos, true);

        // The starting snapshot is pushed only into an empty cache, so binding again keeps the
        // history already there.
        if (getCache().isEmpty())
        {
            TextMarkupEditParams params = createEditParams(annotation);
            getCache().push(params);
        }
    }

    private void saveColor(int color)
    {
        AnnotationHelper.getInstance().setColor(
            AnnotationHelper.toAnnotationType(annotation), color);
    }

    private void syncEditParams(
            TextMarkupEditParams params)
    {
        refreshView();
        updateAnnotation(annotation);

        // keepEditing entries only touch the isValid/delete state; every other entry rewrites quads and
        // colour, and builds the annotation again through applyParams when it is no longer valid.
        if (params.keepEditing)
        {
            if (annotation.isValid())
            {
                annotation.delete();
            }
        }
        else
        {
            if (!isAnnotationValid(annotation))
            {
                annotation = applyParams(params);
            }
            else
            {
                annotation.removeAllQuadPoints();
                annotation.setQuadPoints(params.rects);
                annotation.setColor(params.color);
                annotation.generateAppearance();
            }
            updateAnnotation(annotation);
            updatePageColor(annotation.getPageIndex(),
                params.color);
        }
        // Bounds are recomputed after either branch; when the annotation is invalid, updateBounds
        // empties them.
        updateBounds(annotation);
        // The redraw uses the page stored in the snapshot.
        AnnotationUtil.redrawRect(params.pageIndex,
            helper.getDirtyRect());
        refreshView();
    }

    private boolean selectionChanged(cn.norvavio.moffice.pdf.core.select.TextPosition[] currentselction,
            cn.norvavio.moffice.pdf.core.select.TextPosition[] previousSelection)
    {
        // True only when both arrays exist, have the same length and some non-null current entry
        // differs from its partner. Null arrays, unequal lengths or null current entries count as
        // unchanged; for example, the same start with a moved end gives true.
        if (previousSelection != null && currentselction != null
            && currentselction.length == previousSelection.length)
        {
            int length = currentselction.length;
            for (int i = 0; i < length; i++)
            {
                if (currentselction[i] != null
                    && !currentselction[i].equals(previousSelection[i]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private void notifyRect(int pageNum, RectF rect)
    {
        // Redraws the rect as given, with none of the padding FreeTextEdit adds.
        AnnotationUtil.redrawRect(pageNum, rect);
    }

    private TextMarkupAnnotation applyParams(
            TextMarkupEditParams params)
    {
        // Refreshes the existing annotation through update() and writes the snapshot's quads and
        // colour onto it; the value returned is that same object.
        annotation.update();
        TextMarkupAnnotation newAnnotation = annotation;
        newAnnotation.setQuadPoints(params.rects);
        newAnnotation.setColor(params.color);
        newAnnotation.generateAppearance();
        return newAnnotation;
    }

    private void updateBounds(PDFAnnotation annotation)
    {
        if (!isAnnotationValid(annotation))
        {
            if (bounds != null)
            {
                bounds.setEmpty();
            }
            return;
        }

        // Each call stores a new rect rather than setting the old one, so a rect returned earlier
        // by getBounds is not updated.
        RectF boundsTmp = new RectF();
        annotation.getRect(boundsTmp);
        RectF screenRect = mapToScreen(boundsTmp);
        bounds = screenRect;
    }

    private TextMarkupEditParams beginEdit(
            TextMarkupAnnotation annotation, boolean keepPrevious)
    {
        // Does nothing and returns null while the controller reports isModeChanged() as false.
        // Otherwise it snapshots the annotation, marks keepEditing, pushes to the cache and
        // registers this editor with the controller history.
        if (!AnnotationController.getInstance().isModeChanged())
        {
            return null;
        }

        TextMarkupEditParams params = createEditParams(annotation);
        params.keepEditing = keepPrevious;
        getCache().push(params);
        
        AnnotationController.getInstance().pushHistory(this);
        return params;
    }

    private TextMarkupEditParams beginEditWithParams(
            TextMarkupAnnotation annotation)
    {
        return beginEdit(annotation, false);
    }

    private TextMarkupEditParams createEditParams(TextMarkupAnnotation annotation)
    {

        TextMarkupEditParams params = new TextMarkupEditParams();
        params.color = annotation.getColor();
        params.pageIndex = annotation.getPageIndex();
        params.type = annotation.getType();
        params.rects = annotation.getQuadPoints();
        // getRect writes into params.bounds, so TextMarkupEditParams must already hold a RectF
        // there.
        annotation.getRect(params.bounds);
        return params;
    }

    private RectF mapToScreen(RectF pt)
    {
        RectF rect = null;
        int page = annotation.getPageIndex();
        PDFRenderView_Logic logic = OverlayManager.getInstance().getOverlay().getRenderView();
        
        // In paged mode the PageNavigator gives the page rect intersected with pt; in reflow mode
        // PageLogic maps pt when the page layout is found. Any other mode, or a missing layout,
        // yields an empty RectF rather than null.
        if (DeviceCapabilities.getInstance().isPagedMode())
        {
            PageNavigator navigator = (PageNavigator) logic.getBaseLogic();
            rect = navigator.getIntersectedPageRect(page, pt);
        }
        else if (DeviceCapabilities.getInstance().isReflowMode())
        {
            PageCoordinateMapper pageLogic = (PageLogic) logic.getBaseLogic();
            PageLayoutInfo sglPage = (PageLayoutInfo) getRenderView().getReadMgrExpand().getPageById(page);
            if (sglPage != null)
            {
                rect = pageLogic.mapToPage(sglPage, pt);
            }
            else
            {
                Logger.error("TextMarkupAnnotationEdit",
                    "getScreenMappingRect: error , SglPage getPageCache failed "
                        + ", pageNum = " + page);
            }
        }

        if (rect == null)
        {
            return new RectF();
        }
        return rect;
    }

    private void refreshPage(int pageNum)
    {
        // Marks the document of the cached page active.
        cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPage2(pageNum).getDocument().setActive(true);
    }

    private void updatePageColor(int page, int color)
    {
        
        refreshPage(page);
        // Refreshes the page and then records the colour under this annotation's type, as
        // saveColor does.
        AnnotationHelper.getInstance().setColor(
            AnnotationHelper.toAnnotationType(annotation), color);
    }
}
