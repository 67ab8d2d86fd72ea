/*
 * View that asks for text input and draws whatever the active annotation handler renders. It takes
 * focus as soon as it is built, reports itself as a text editor so an input method can attach, and
 * supplies a WordInputConnection for plain text.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class SketchPadView extends View {
    private RectF bounds;

    public SketchPadView(final Context context) {
        this(context, null);
    }

    public SketchPadView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SketchPadView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        // Requests plain text input from the input method.
        editorInfo.inputType = EditorInfo.TYPE_CLASS_TEXT;
        return new WordInputConnection(this, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while no tool is active.
        if (AnnotationController.getInstance().getCurrentTool() == null) {
            return;
        }

        // Bounds are captured on the first draw with a non-zero size and then kept, so later
        // layout changes do not update them; they use the view's position within its parent.
        if (bounds == null && getWidth() > 0 && getHeight() > 0) {
            bounds = new RectF(getLeft(), getTop(), getRight(), getBottom());
        }

        if (bounds == null) {
            return;
        }

        AnnotationController.getInstance().getCurrentTool().drawContent(canvas, bounds);
    }
}
