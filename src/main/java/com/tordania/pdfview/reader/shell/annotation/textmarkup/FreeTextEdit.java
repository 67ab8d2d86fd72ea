/*
 * Edits a typewriter-style free-text annotation on the render view. A TextPainter draws the frame,
 * an InputSelector tracks the editing rect, touches and page index, and a TextInputHandler keeps
 * undo and redo snapshots of the annotation. bindAnnotation and onUpdate read the rect, text
 * colour and font size into the shared bounds and style. Completed touches and style picks then go
 * through the selector and, once each change is done, into the handler and the controller's
 * history, and getFirst and getSecond replay redo and undo through the handler. release nulls the
 * helpers, and the other methods assume it has not run yet.
 */
package com.tordania.pdfview.reader.shell.annotation.textmarkup;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextStateInfomation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.handler.freetext.AnnotationData;
import com.tordania.pdfview.reader.shell.annotation.bounds.InputSelector;
import com.tordania.pdfview.reader.shell.annotation.bounds.TextInputHandler;
import com.tordania.pdfview.reader.shell.annotation.bounds.TextPainter;
import com.tordania.pdfview.share.DensityUtils;
import editors.ads.pdffiles.ads.reader.display.PageCache;

public class FreeTextEdit extends
        AnnotationEditor<AnnotationStyle, AnnotationData, PDFAnnotation>
{

    private TextPainter textPainter;
    private InputSelector inputSelector;
    private TextInputHandler inputHandler;
    private AnnotationStyle style;
    /**
     * View-space frame shared by hitTest, getBounds, draw and the bind and update paths; delete
     * and detach empty it in place.
     */
    private final RectF bounds = new RectF();

    public FreeTextEdit()
    {
        // Helpers are built from the overlay's current render view, so the overlay must already
        // exist when this editor is constructed.
        initViews();
    }

    private void initViews()
    {
        PDFRenderView view = OverlayManager.getInstance().getOverlay().getRenderView();

        inputSelector = InputSelector.create(view);
        textPainter = new TextPainter(view.getContext());
        // The input handler works on the annotation view, while the selector and painter use the
        // render view.
        inputHandler = new TextInputHandler(getAnnotationView());
        style = new AnnotationStyle();

        DocumentManager.getInstance().getDocument()
            .setActive(true);
    }
    @Override
	public boolean hitTest(float x, float y)
    {
        
        // Only the left and right sides are widened, by 20 dp each. At density 2.0 that is 40 px,
        // so a frame from 100 to 300 accepts taps from 60 to 340. While the selector is editing,
        // every point counts as a hit.
        float limit = DensityUtils.getDensity() * 20.0F;
        // Works on a copy so the shared bounds keep their real size.
        RectF rect = new RectF(bounds);
        rect.left = rect.left - limit;
        rect.right = rect.right + limit;
        return inputSelector.isEditing() || rect.contains(x, y);
    }
    @Override
	public RectF getBounds()
    {
        // Recomputed on each call; the shared object itself is returned, so callers see later
        // changes made to it.
        bounds.set(inputSelector.computeBounds());
        return bounds;
    }
    @Override
	public PDFAnnotation.AnnotationType getType()
    {
        return PDFAnnotation.AnnotationType.FreeTextTypewriter;
    }
    @Override
	public void release()
    {
        super.release();
        if (textPainter != null)
        {
            textPainter.release();
            textPainter = null;
        }

        inputHandler = null;
        inputSelector = null;
        style = null;
    }
    @Override
	public AnnotationStyle createHitResult()
    {
        
        // Returns the live style object, so later onSelect and onUpdate changes show through it.
        return style;
    }
    @Override
	public void edit()
    {
        AnnotationController ctrl = AnnotationController.getInstance();
        PDFPage.HitResult sglPage = PDFPage.HitResult.forAnnotation(annotation);
        // Hands this annotation back to the controller as the pending hit and notifies listeners
        // before the controller's current mode is exited below.
        ctrl.setPendingAnnotation(sglPage);
        ctrl.dispatchAnnotationChange();
        if (AnnotationController.getInstance().getMode() == AnnotationController.MODE_READ)
        {
            AnnotationController.getInstance().exitInputMode();
        }

        if (AnnotationController.getInstance().getMode() == 2)
        {
            AnnotationController.getInstance().exitEditMode();
        }
        if (AnnotationController.getInstance().getMode() == AnnotationController.MODE_ANNOTATE)
        {
            AnnotationController.getInstance().exitEditMode();
        }
        // release runs last, after the annotation has been handed on, because it drops the
        // helpers.
        release();
    }

    @Override
	public void delete()
    {
        
        // The removal is recorded before annotation.delete(), while the annotation still holds its
        // content.
        inputHandler.pushNewAnnotation(annotation);
        AnnotationController.getInstance().pushHistory(this);
        // Page index and rect are captured before annotation.delete() so that the old area can
        // still be redrawn afterwards.
        int pageNum = inputSelector.getPageIndex();
        RectF rect = new RectF();
        annotation.getRect(rect);

        annotation.delete();
        bounds.setEmpty();

        // notifyRect pads this rect by 50 on every side before asking for the redraw.
        notifyRect(pageNum, rect);
        postInvalidateView();
        super.delete();
    }

    @Override
	public void detach()
    {
        super.detach();
        bounds.setEmpty();
    }

    @Override
	protected void onUpdate()
    {
        // Re-reads frame, colour and font size after an outside change; unlike bindAnnotation, it
        // does not reset the input handler's current annotation.
        inputSelector.setAnnotation(annotation);
        bounds.set(inputSelector.computeBounds());
        
        
        TextStateInfomation textState = new TextStateInfomation();
        annotation.getTextStateInfo(textState);
        style.color = textState.getColor();
        
        
        style.fontSize = textState.fontSize;
        postInvalidateView();
    }

    @Override
    public AnnotationCommand<PDFAnnotation> getFirst()
    {
        // Redo: when the handler applies its next snapshot, the controller's undo and redo state
        // is refreshed and a command for the same annotation is returned; otherwise null.
        if (inputHandler.redo())
        {
            AnnotationCommand<PDFAnnotation> cmd = AnnotationCommand
                .create(true, annotation);
            AnnotationController.getInstance().updateHistoryState();
            return cmd;
        }
        return null;
    }

    @Override
    public AnnotationCommand<PDFAnnotation> getSecond()
    {
        // Undo, mirroring getFirst: null when the handler has nothing to step back to.
        if (inputHandler.undo())
        {
            AnnotationCommand<PDFAnnotation> cmd = AnnotationCommand
                .create(true, annotation);
            AnnotationController.getInstance().updateHistoryState();
            return cmd;
        }
        return null;
    }

    @Override
	public void bindAnnotation(PDFPage.HitResult sglPage,
            PageCache pageCache)
    {
        super.bindAnnotation(sglPage, pageCache);
        
        
        inputSelector.setAnnotation(annotation);
        bounds.set(inputSelector.computeBounds());
        
        
        
        TextStateInfomation textState = new TextStateInfomation();
        annotation.getTextStateInfo(textState);
        style.color = textState.getColor();
        
        
        style.fontSize = textState.fontSize;

        // Same reads as onUpdate, plus pointing the input handler at the newly bound annotation as
        // its current target.
        inputHandler.setCurrent(annotation, true);
        postInvalidateView();
    }

    @Override
	public void draw(Canvas canvas)
    {
        
        // The frame is drawn only when annotation.isValid() is true and frames are not hidden; while
        // typing, it follows the editing rect instead of the stored frame.
        if (annotation.isValid()
                && !AnnotationController.getInstance().isFrameHidden())
        {
            // While typing, the selector's live rect is used; otherwise the frame is computed
            // again from the annotation.
            if (inputSelector.isEditing())
            {
                bounds.set(inputSelector.getBounds());
            }
            else
            {
                bounds.set(inputSelector.computeBounds());
            }
            textPainter.drawBorder(canvas, bounds);
        }
    }

    @Override
	public boolean onTouch(MotionEvent event)
    {
        return inputSelector.onTouchDown(event);
    }

    @Override
	public boolean onTouchEnd(MotionEvent event)
    {
        // Always consumes the event. The editor is shown again first, even for a touch that was
        // not editing; only an editing touch reaches the selector and is recorded as one history
        // step.
        setVisible(true);

        if (!inputSelector.isEditing())
        {
            return true;
        }

        inputSelector.onTouchUp(event);

        inputHandler.pushChange(annotation);
        AnnotationController.getInstance().pushHistory(this);

        return true;
    }

    @Override
	public boolean onDrag(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY)
    {
        // Hidden for the whole drag; onTouchEnd shows it again. A redraw is requested only when
        // the selector reports that it handled the scroll.
        setVisible(false);

        boolean result = inputSelector.onScroll(e1, e2,
            distanceX, distanceY);
        if (result)
        {
            postInvalidateView();
        }
        return result;
    }

    @Override
	public void onSelect(AnnotationStyle state)
    {
        style.color = state.color;
        style.fontSize = state.fontSize;
        // The picked colour and size are copied into the shared style and then written onto the
        // annotation.
        annotation.setFreeTextColor(style.color);
        annotation.setSelectFontSize(style.fontSize);
        RectF rect = new RectF();
        // The rect is read after the style change but before clampAnnotationToPage, so the redraw
        // covers the area before clamping.
        annotation.getRect(rect);
        inputSelector.clampAnnotationToPage();
        notifyRect(inputSelector.getPageIndex(), rect);
        postInvalidateView();
        
        // One history step per style pick, pushed after the annotation is already changed.
        inputHandler.pushChange(annotation);
        AnnotationController.getInstance().pushHistory(this);
    }
    
    private void notifyRect(int pageNum, RectF rect)
    {
        // Pads by 50 units on each side; for example (100, 100, 200, 150) becomes (50, 50, 250,
        // 200).
        RectF newRect = new RectF(rect.left - 50.0F,
                rect.top - 50.0F, rect.right + 50.0F,
                rect.bottom + 50.0F);
        AnnotationUtil.redrawRect(pageNum, newRect);
    }
}
