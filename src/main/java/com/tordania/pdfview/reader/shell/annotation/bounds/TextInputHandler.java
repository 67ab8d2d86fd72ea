/*
 * Records and restores the state of free-text annotations for undo and redo. pushChange puts a
 * snapshot of an annotation's rectangle, font size, color and content on a history stack.
 * pushNewAnnotation instead pushes a dirty entry, and restoring that entry deletes the annotation.
 * setCurrent keeps a baseline snapshot, which is used whenever the stack has nothing to peek after
 * a step. Each undo or redo applies the chosen snapshot, notifies the listener and repaints the
 * view and the annotation's page.
 */
package com.tordania.pdfview.reader.shell.annotation.bounds;

import android.graphics.RectF;
import android.view.View;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextStateInfomation;

import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.core.HistoryStack;
import com.tordania.pdfview.reader.shell.annotation.handler.freetext.AnnotationData;

/**
 * FreeText的撤销/重做逻辑
 */
public class TextInputHandler {
    private final HistoryStack<AnnotationData> history = new HistoryStack<>();
    private final View view;
    private Listener listener;
    /**
     * Baseline state restored when the stack's peek returns null after an undo or redo; only
     * setCurrent assigns it.
     */
    private AnnotationData annotationState;

    public TextInputHandler(View view) {
        this.view = view;
    }

    /**
     * Copies the annotation's current rectangle, font size, color and text into a new entry; the
     * color is kept in type and the font size in scale, and applySnapshot reads them back the same
     * way.
     */
    private AnnotationData createSnapshot(PDFAnnotation annotation) {
        TextStateInfomation textStateInfomation = new TextStateInfomation();
        annotation.getTextStateInfo(textStateInfomation);
        RectF rectF = new RectF();
        annotation.getRect(rectF);
        AnnotationData state = new AnnotationData();
        state.bounds = rectF;
        state.scale = textStateInfomation.fontSize;
        state.type = textStateInfomation.getColor();
        state.text = annotation.getContent();
        state.annotation = annotation;
        return state;
    }

    public void pushNewAnnotation(PDFAnnotation annotation) {
        AnnotationData info = new AnnotationData();
        info.annotation = annotation;
        // A dirty entry carries no bounds or text, so applying it deletes the annotation instead
        // of restoring fields.
        info.dirty = true;
        history.push(info);
    }

    public void pushChange(PDFAnnotation annotation) {
        history.push(createSnapshot(annotation));
    }

    public boolean undo() {
        if (history.hasMainItems()) {
            history.undo();
            applySnapshot(history.peek() == null ? annotationState : history.peek());
            return true;
        }
        return false;
    }

    public void setCurrent(PDFAnnotation annotation, boolean isSave) {
        if (annotation == null) {
            return;
        }
        // The baseline is set only while there is no state or the main history is empty, so later
        // edits do not move the state that undo returns to; an existing baseline keeps its
        // snapshot but takes the new annotation and save flag.
        if (annotationState == null || !history.hasMainItems()) {
            if (annotationState == null) {
                annotationState = createSnapshot(annotation);
            }
            annotationState.annotation = annotation;
            // An unsaved annotation gets a dirty baseline, so undoing back to it deletes the
            // annotation.
            annotationState.dirty = !isSave;
        }
    }

    private void applySnapshot(AnnotationData data) {
        if (data.dirty) {
            data.annotation.delete();
        } else {
            // Update runs only on an invalid annotation, before the rectangle, color, size and
            // text are written back.
            if (!data.annotation.isValid()) {
                data.annotation.update();
            }
            data.annotation.setRect(data.bounds);
            data.annotation.setFreeTextColor(data.type);
            data.annotation.setSelectFontSize(data.scale);
            data.annotation.setContent(data.text);
        }
        if (listener != null) {
            listener.onChanged(data.annotation);
        }
        view.postInvalidate();
        // Only the page holding the annotation is redrawn, in addition to the view invalidation
        // above.
        AnnotationUtil.redrawPages(new int[]{data.annotation.getPageIndex()});
    }

    public boolean redo() {
        if (history.hasTempItems()) {
            history.redo();
            applySnapshot(history.peek() == null ? annotationState : history.peek());
            return true;
        }
        return false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onChanged(PDFAnnotation annotation);
    }
}
