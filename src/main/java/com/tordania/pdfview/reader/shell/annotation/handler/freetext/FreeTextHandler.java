/*
 * Edits typewriter-style free-text annotations. A tap moves the caret inside the current box,
 * adopts a FreeTextTypewriter annotation under the finger, or asks InputSelector to create a new
 * one. Typing, deleting, font-size and color changes then edit the annotation's content at
 * cursorIndex. Each edit goes through TextInputHandler.pushChange and is pushed onto the
 * controller's history with this handler as the entry, and getSecond/getFirst replay undo and redo
 * through textInput. setSketchPad and then startEditing must run before other calls, since they
 * supply the sketch pad, message handler, selector, painter and text input the rest dereferences.
 */
package com.tordania.pdfview.reader.shell.annotation.handler.freetext;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.norvavio.moffice.pdf.core.annot.Annot_CharPositon;
import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextStateInfomation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.geometry.MatrixUtil;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawCallback;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;
import com.tordania.pdfview.reader.reader.gesture.TextPositionHelper;
import com.tordania.pdfview.reader.reader.gesture.PageRenderCallback;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.SketchPadView;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationTool;
import com.tordania.pdfview.reader.shell.annotation.core.FingerInkTool;
import com.tordania.pdfview.reader.shell.annotation.core.LongPressGesture;
import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.bounds.InputSelector;
import com.tordania.pdfview.reader.shell.annotation.bounds.TextInputHandler;
import com.tordania.pdfview.reader.shell.annotation.bounds.TextPainter;
import com.tordania.pdfview.reader.shell.annotation.tool.logic.reader.paged.PagedLogicHitAdapter;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.AnnotationToolAdapter;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.InkSettingEvent;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.prefs.PrefStore;
import com.tordania.pdfview.share.util.SoftKeyboardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class FreeTextHandler extends AnnotationHandler<AnnotationData> implements DrawCallback, AnnotationTool,
        TextInputHandler.Listener {
    // Soft input handler 键盘输入处理
    private TextInputHandler textInput;
    // Text-input selector : Handle input events on the text edittext 文本输入选择器
    private InputSelector selector;
    // Sketch pad : Draw edit box etc. on it 画笔草稿编辑器
    private SketchPadView sketchPad;
    // Text painter
    private TextPainter painter;
    // Main thread handler
    private MessageHandler uiHandler;
    // Current edittext
    private PDFAnnotation currentAnnotation;
    // 编辑景象
    private final RectF editRect = new RectF();
    // Bound for drawing
    private final RectF drawRect = new RectF();
    // 临时Rect
    private final RectF tempRect = new RectF();
    // Gesture handler
    private AnnotationTool.Registrable gestureHandler = null;
    // Text Font size
    private float fontSize;
    // Text color
    private int color;
    // Cursor 的Index
    private int cursorIndex;
    // 是否允许Touch
    private boolean touchAllowed = true;

    /**
     * Every annotation adopted or created by a tap is appended here, possibly more than once.
     * dispose runs finishAnnotation over all of them, which deletes those left with blank text.
     */
    private final List<PDFAnnotation> annotations = new ArrayList<>();


    public FreeTextHandler() {
        // Type 5 is outside 1 to 4, so the base class never shows multi-point tips for this
        // handler.
        super(5);
    }

    /*
     * 根据X,Y得到PDF上面的Annotation
     */
    private PDFAnnotation findAnnotationAt(float x, float y) {
        PDFRenderView pdf = this.host.getRenderView();
        PDFPage.HitResult hit = pdf.getReadMgr().getPageAt(x, y);
        // Only a FreeTextTypewriter hit is adopted. Its stored font size and color are copied into
        // its selection state so later edits keep them, and the caret is placed after the last
        // character.
        if (hit != null && hit.type == PDFAnnotation.AnnotationType.FreeTextTypewriter) {
            PDFAnnotation annotation = (PDFAnnotation) hit.target;
            TextStateInfomation infomation = new TextStateInfomation();
            annotation.getTextStateInfo(infomation);
            annotation.setSelectFontSize(infomation.fontSize);
            annotation.setFreeTextColor(infomation.getColor());
            // 得到annotation 的cursor尾巴
            cursorIndex = annotation.getContent().length();
            return annotation;
        } else {
            return null;
        }
    }

    /**
     * Find and create Annotation which is under finger
     *
     * @return 是否可以创建Annotation
     */
    private boolean createAnnotationAt(MotionEvent e) {
        // The selector decides whether a box may be created at the tap. On success the caret
        // starts at 0, the keyboard opens, and the handler's current fontSize and color are
        // applied to the new annotation.
        currentAnnotation = selector.createAnnotation(e.getX(), e.getY());
        if (currentAnnotation != null) {
            // cursor char position
            cursorIndex = 0;
            SoftKeyboardUtil.showKeyboard(sketchPad);
            currentAnnotation.setSelectFontSize(fontSize);
            currentAnnotation.setFreeTextColor(color);
            return true;
        }
        return false;
    }

    /**
     * Hand the motion event over to selector
     *
     * @param e {@link MotionEvent}
     */
    private void forwardTouch(MotionEvent e) {
        // Runs from delayed message 0 posted by onTouchMove. The null check covers a message that
        // arrives after dispose has nulled the selector.
        if (selector != null) {
            selector.onPressStart(e);
            sketchPad.invalidate();
        }
    }

    private RectF getEditBounds() {
        // editRect holds the annotation rectangle. The selector converts it for its current page
        // before it is used for drawing and hit tests.
        return selector.convertBounds(selector.getPageIndex(), editRect);
    }

    /**
     * compute the index position of PDFAnnotation
     */
    private RectF computeCursorBounds() {
        RectF cursorRect = new RectF();
        RectF tempRect = new RectF();
        currentAnnotation.getRect(tempRect);
        if (cursorIndex == 0) {
            cursorRect.left = tempRect.left + DensityUtils.getDensity() * 1F;
            cursorRect.right = cursorRect.left;
            cursorRect.top = tempRect.top + currentAnnotation.getDistanceFromTopDefault() + DensityUtils.getDensity() * 0.5F;
            cursorRect.bottom = tempRect.top + currentAnnotation.getSelectFontHeight();
        } else {
            int pageNo = currentAnnotation.getFreeTextCharIndexByContentIndex(cursorIndex);
            RectF docRect = new RectF();
            currentAnnotation.getFreeTextPositionByCharIndex(pageNo, docRect);
            Matrix matrix = currentAnnotation.getPage().getMatrix();
            matrix.mapRect(docRect);
            cursorRect.set(docRect);
        }
        return cursorRect;
    }

    private RectF getCursorBounds() {
        // tempRect is filled by syncCursorBounds with the caret rectangle, and is converted here
        // the same way editRect is in getEditBounds.
        return selector.convertBounds(selector.getPageIndex(), tempRect);
    }

    /**
     * Register all the listeners
     */
    private void registerListeners() {
        // Registers this handler under key 1 with DrawWindowManager. dispose removes it with the
        // same key.
        DrawWindowManager.getInstance().addListener(1, this);
        // Paged mode uses LongPressGesture and reflow mode uses FingerInkTool. One of the two must
        // apply, because gestureHandler is dereferenced right after, and dispose unregisters it.
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            gestureHandler = new LongPressGesture(this);
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            gestureHandler = new FingerInkTool(this);
        }
        gestureHandler.register();
    }

    /**
     * Refresh the view 刷屏
     */
    private void refreshView() {
        if (host == null || host.getRenderView() == null) {
            return;
        }
        // Skips the redraw while scrolling; onPoint (the scroll report) invalidates anyway.
        if (host.getRenderView().getScrollMgr().isScrolling()) {
            // 界面还在滚动
            return;
        }
        // postInvalidate is used because this path is reached from message 1 on the handler, and
        // it works from any thread.
        sketchPad.postInvalidate();
    }

    private void saveFontSize() {
        if (currentAnnotation != null) {
            // Written only while an annotation is current. dispose calls this before it nulls
            // currentAnnotation, so the last size survives into the next setupEditing.
            PrefStore store = new PrefStore(host.getHostContext());
            store.put("annotation_writer_font_size", fontSize);
        }
    }

    private void zoomToCursor() {
        TextPositionHelper helper = new TextPositionHelper();

        PageRenderCallback scrollMgr = host.getRenderView().getScrollMgr();
        PageNavigator baseLogic = (PageNavigator) host.getRenderView().getBaseLogic();
        // Zooms only when the current zoom is at or below 2.5, and then to exactly 2.5 around the
        // draw rectangle's centre as remapped by MatrixUtil. For example, zoom 1.0 becomes 2.5,
        // while zoom 3.0 is left alone.
        float min = 2.5F;
        if (scrollMgr.getZoom() <= min) {
            float x = this.drawRect.centerX();
            float y = this.drawRect.centerY();
            float[] f = MatrixUtil.mapZoomCenter(baseLogic.getMatrixValues(), baseLogic.getZoom(), min, x, y);
            x = f[0];
            y = f[1];
            helper.setOffsets(min, min, x, y);
            scrollMgr.zoom(min, x, y);
        }
    }

    @Override
    public boolean onTouchMove(MotionEvent e) {
        // If the selector takes this move, long press is disabled until touch-up. Each move then
        // replaces any pending message 0, so forwardTouch runs with the latest event only after
        // 600 ms pass without another move, touch-up or scroll, all of which remove it.
        if (selector.onTouchDown(e)) {
            touchAllowed = false;
        }
        this.sketchPad.invalidate();

        this.uiHandler.removeMessages(0);
        Message msg = this.uiHandler.obtainMessage();
        msg.what = 0;
        msg.obj = e;
        this.uiHandler.sendMessageDelayed(msg, 600L);
        return true;
    }

    @Override
    public void dispose() {
        // super.dispose runs first to reset tips, controller mode and history. Each collected
        // annotation is then finished without forced deletion, so only blank ones are deleted
        // before the tools are released.
        super.dispose();
        for (PDFAnnotation annotation : annotations) {
            finishAnnotation(annotation, false);
        }

        gestureHandler.unregister();
        selector.reset();
        painter.release();
        saveFontSize();
        DrawWindowManager.getInstance().removeListener(1, this);
        // 各种资源的释放
        currentAnnotation = null;
        textInput = null;
        selector = null;
        painter = null;
        editRect.setEmpty();
        drawRect.setEmpty();
        cursorIndex = 0;
        this.annotations.clear();
        // The sketch pad is the one reference kept, so this final redraw can clear the border and
        // caret.
        this.sketchPad.invalidate();
    }

    /**
     * Refresh bounding and draw rect
     */
    public void refreshEditRect() {
        // Skipped when no annotation is current or its page is closed. Otherwise the selector
        // recomputes editRect for the annotation's page.
        if (currentAnnotation != null && currentAnnotation.getPage().isOpen()) {
            selector.updateBounds(currentAnnotation.getPageIndex(), editRect);
            sketchPad.invalidate();
        }
    }

    /**
     * Reposition cursor. Call when annotation updated
     */
    public void syncCursorBounds() {
        // Fills editRect from the annotation and tempRect from computeCursorBounds. drawContent
        // and isTouchInEdit later convert both rectangles.
        if (currentAnnotation != null && currentAnnotation.isValid()) {
            currentAnnotation.getRect(editRect);
            tempRect.set(computeCursorBounds());
        }
    }

    @Override
    public AnnotationCommand<PDFAnnotation> getSecond() {
        // Undo side: when textInput.undo succeeds, it returns a command for the current annotation
        // and refreshes the controller's history state. Otherwise it returns null. getFirst
        // mirrors this for redo.
        if (this.textInput.undo()) {
            AnnotationCommand<PDFAnnotation> r = AnnotationCommand.create(true, this.currentAnnotation, false);
            AnnotationController.getInstance().updateHistoryState();
            return r;
        } else {
            return null;
        }
    }

    @Override
    public AnnotationCommand<PDFAnnotation> getFirst() {
        if (this.textInput.redo()) {
            AnnotationCommand<PDFAnnotation> r = AnnotationCommand.create(true, this.currentAnnotation, false);
            AnnotationController.getInstance().updateHistoryState();
            return r;
        } else {
            return null;
        }
    }

    @Override
    public float getFontSize() {
        // Return default font size if there is no activated annotation either
        if (currentAnnotation == null) {
            // 20 matches the default stored preference that setupEditing reads.
            return 20;
        }
        // or return activated annotation font size
        TextStateInfomation infomation = new TextStateInfomation();
        currentAnnotation.getTextStateInfo(infomation);
        return infomation.fontSize;
    }

    /**
     * 松开手指触发
     */
    @Override
    public boolean onTouchUp(MotionEvent e) {
        // Always cancels the pending delayed forward and re-enables long press. Only an active
        // selector edit is completed and recorded. The event is then rewritten to ACTION_CANCEL,
        // so later handlers of the same object see a cancel instead of an up.
        uiHandler.removeMessages(0);
        touchAllowed = true;
        if (currentAnnotation != null && selector.isEditing()) {
            selector.onTouchUp(e);
            textInput.pushChange(currentAnnotation);
            AnnotationController.getInstance().pushHistory(this);
            syncCursorBounds();
            sketchPad.invalidate();
            e.setAction(MotionEvent.ACTION_CANCEL);
        }
        return true;
    }

    /**
     * Reposition the cursor index
     *
     * @param tapX Event x coordinate
     * @param tapY Event y coordinate
     */
    private void moveCursorTo(float tapX, float tapY) {
        // A null hit means the tap fell outside any page entry, and the caret stays where it was.
        PointData hitMsg = selector.hitTest(tapX, tapY);
        if (hitMsg == null) {
            return;
        }
        // Get page matrix
        Matrix matrix = cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPage2(hitMsg.annotation.pageIndex).getInverseMatrix();
        // Compute x and y
        float[] xy = new float[2];
        // The view-space hit point is taken into the page's unscaled space with the page's inverse
        // matrix, before the character lookup.
        matrix.mapPoints(xy, new float[]{hitMsg.pageX, hitMsg.pageY});
        Annot_CharPositon charPositon = new Annot_CharPositon();
        RectF rect = new RectF();
        currentAnnotation.getFreeTextCharIndexByPosition(xy[0], xy[1], charPositon, rect);
        // -1 means no character was found at the point. The caret then goes to the end of the
        // content, but only if the point's y lies within the returned rectangle. Otherwise the
        // method returns and the caret does not move.
        if (charPositon.charIndex == -1) {
            charPositon.charIndex = currentAnnotation.getFreeTextCharIndexByContentIndex(currentAnnotation.getContent().length());
            charPositon.contentIndex = currentAnnotation.getContent().length();
            // Check Y boundary value
            if (xy[1] > rect.bottom || xy[1] < rect.top) {
                return;
            }
        }
        cursorIndex = charPositon.contentIndex;
        syncCursorBounds();
    }

    @Override
    public void drawContent(Canvas canvas, RectF visibleRect) {
        super.drawContent(canvas, visibleRect);
        // Nothing is drawn unless there is an annotation whose check isValid() passes.
        if (currentAnnotation == null || !currentAnnotation.isValid()) {
            return;
        }
        // While the selector is dragging, the border follows its live bounds and no caret is
        // drawn. Otherwise the border comes from the converted editRect and the caret is drawn.
        // drawRect is also read by isTouchInEdit and onPoint.
        boolean active = selector.isEditing();
        drawRect.set(active ? selector.getBounds() : getEditBounds());
        painter.drawBorder(canvas, drawRect);
        if (!active) {
            RectF cursorRect = getCursorBounds();
            painter.drawCaret(canvas, cursorRect, cursorIndex);
        }
    }

    /*
     * 设置画笔为编辑状态
     */
    private void setupEditing(AnnotationToolAdapter adapter) {
        // The selector starts disabled. The painter receives uiHandler, which startEditing creates
        // before calling this. The font size comes from the stored preference (default 20), and
        // the color comes from the adapter.
        selector = InputSelector.create(host.getRenderView());
        selector.setEnabled(false);
        painter = new TextPainter(host.getRenderView().getContext(), uiHandler);
        textInput = new TextInputHandler(sketchPad);
        textInput.setListener(this);
        PrefStore prefStore = new PrefStore(host.getHostContext());
        fontSize = (Float) prefStore.get("annotation_writer_font_size", Float.valueOf(20.0F));
        color = adapter.color;
        if (currentAnnotation != null) {
            selector.setAnnotation(currentAnnotation);
        }
    }

    /**
     * Change font size
     *
     * @param delta Font size delta
     */
    private void changeFontSize(int delta) {
        if (currentAnnotation == null || !currentAnnotation.getPage().isOpen()) {
            return;
        }
        TextStateInfomation infomation = new TextStateInfomation();
        currentAnnotation.getTextStateInfo(infomation);
        float size = infomation.fontSize + delta;
        // Sizes are kept within 8 to 36. For example, 34 + 2 is applied as 36, while 36 + 2 = 38
        // is ignored and nothing changes.
        if (size < 8 || size > 36) {
            return;
        }
        fontSize = size;
        currentAnnotation.setSelectFontSize(size);
        // After resizing, the box is clamped to the page, and the caret and draw rectangle are
        // refreshed before the change is recorded for undo.
        selector.clampAnnotationToPage();
        syncCursorBounds();
        updateDrawRect(this.editRect);
        textInput.pushChange(currentAnnotation);
        AnnotationController.getInstance().pushHistory(this);
    }

    /*
     * 滑动手指触发
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Is a drag event
        uiHandler.removeMessages(0);
        // A drag also cancels any pending forward of an earlier move event.
        if (selector.onScroll(e1, e2, distanceX, distanceY)) {
            sketchPad.invalidate();
        }
        return true;
    }

    @Override
    public AnnotationToolAdapter getStyle(PDFAnnotation annotation) {
        // Builds a fresh adapter from the annotation's stored text state, carrying only its color
        // and font size.
        TextStateInfomation infomation = new TextStateInfomation();
        annotation.getTextStateInfo(infomation);
        AnnotationToolAdapter adapter = new AnnotationToolAdapter();
        adapter.color = infomation.getColor();
        adapter.fontSize = infomation.fontSize;
        return adapter;
    }

    @Override
    public boolean onTouchDown(MotionEvent e) {
        // The keyboard is opened on every touch down, whichever branch follows.
        SoftKeyboardUtil.showKeyboard(sketchPad);
        // * 如果在编辑框里面移动光标 *
        if (isTouchInEdit(e.getX(), e.getY())) {
            // A tap inside the current box only moves the caret, and nothing is pushed to history.
            moveCursorTo(e.getX(), e.getY());
        } else {
            // 找到单击位置的annotation
            currentAnnotation = findAnnotationAt(e.getX(), e.getY());
            // *如果单击确认为第一次创建编辑框时执行的方法 *
            if (currentAnnotation == null) {
                // Returns false when nothing lies under the finger and the selector refuses to
                // create a box.
                if (!createAnnotationAt(e)) {
                    return false;
                }
                // 为undo,redo准备的
                this.annotations.add((currentAnnotation));
                // A new box is registered with textInput, recorded, and pushed to history so that
                // its creation can be undone. An adopted box is only bound, and the history state
                // is refreshed.
                textInput.setCurrent(this.currentAnnotation, false);
                textInput.pushChange(this.currentAnnotation);
                AnnotationController.getInstance().pushHistory(this);
            } else {
                selector.setAnnotation(currentAnnotation);
                this.annotations.add((currentAnnotation));
                AnnotationController.getInstance().updateHistoryState();
                textInput.setCurrent(this.currentAnnotation, true);
            }
            syncCursorBounds();
            // The affected area is redrawn on the annotation's page, getPageIndex().
            AnnotationUtil.redrawPage(currentAnnotation.getPageIndex());
        }
        sketchPad.invalidate();
        return true;
    }

    /**
     * 设置颜色
     *
     * @param color
     */
    private void setColor(int color) {
        // The color is stored even when no annotation is current, so the next box created picks it
        // up.
        this.color = (color);
        if (currentAnnotation == null) {
            return;
        }
        currentAnnotation.setFreeTextColor(color); // 改变currentAnnotation
        // The selector recomputes editRect after the color change, and the change is then recorded
        // and pushed to history.
        selector.updateBounds(currentAnnotation.getPageIndex(), editRect); // 改变editRect
        textInput.pushChange((currentAnnotation));
        AnnotationController.getInstance().pushHistory(this);
    }

    /**
     * Shorten current annotation by {@code charCount} characters
     *
     * @param charCount Characters to delete
     */
    public void deleteChars(int charCount) {
        if (currentAnnotation == null || TextUtils.isEmpty(currentAnnotation.getContent())
                || !currentAnnotation.getPage().isOpen() || charCount == 0) {
            return;
        }
        RectF rectF = new RectF();
        rectF.set(editRect);
        // Deletes charCount chars before the cursor, clamped at 0; e.g. cursor 2, count 5 gives
        // cursor 0 and removes chars 0 to 1. The end index must not pass the text length, or
        // replace throws.
        int endIndex = cursorIndex;
        cursorIndex = cursorIndex - charCount < 0 ? 0 : cursorIndex - charCount;
        String text = currentAnnotation.getContent();
        StringBuilder builder = new StringBuilder(text);
        builder.replace(cursorIndex, endIndex, "");
        currentAnnotation.setContent(builder.toString());
        textInput.pushChange(currentAnnotation);
        AnnotationController.getInstance().pushHistory(this);
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        // Reports the long press as handled only while the selector has not claimed the current
        // move gesture.
        return touchAllowed;
    }

    private boolean isTouchInEdit(float tapX, float tapY) {
        if (currentAnnotation == null || selector == null) {
            return false;
        }
        // drawRect is overwritten here with the converted edit bounds before the containment test.
        drawRect.set(getEditBounds());
        return drawRect.contains(tapX, tapY);
    }

    /**
     * 点击选中现有批注的时候调用
     *
     * @param selected pointer to selected annotation
     */
    @Override
    public boolean onSelect(PDFPage.HitResult selected, boolean fromPen) {
        // Select a new annotation
        currentAnnotation = (PDFAnnotation) selected.target;
        // The tapped target is cast to PDFAnnotation and its text state is read. The font size is
        // saved as the preference, the caret goes to the end, and the stored color and size become
        // its selection state.
        TextStateInfomation infomation = new TextStateInfomation();
        currentAnnotation.getTextStateInfo(infomation);
        // Load to the adapter
        AnnotationToolAdapter adapter = new AnnotationToolAdapter();
        adapter.color = infomation.getColor();
        // Save initial font size
        PrefStore prefStore = new PrefStore(host.getHostContext());
        prefStore.put("annotation_writer_font_size", infomation.fontSize);
        cursorIndex = currentAnnotation.getContent().length();
        syncCursorBounds();
        currentAnnotation.setFreeTextColor(adapter.color);
        currentAnnotation.setSelectFontSize(infomation.fontSize);
        SoftKeyboardUtil.showKeyboard(sketchPad);
        return true;
    }

    @Override
    public void startEditing(AnnotationToolAdapter adapter) {
        // Order matters: super creates the editor and sets annotate mode, uiHandler must exist
        // before setupEditing hands it to the painter, and listeners are registered once the
        // selector exists.
        super.startEditing(adapter);
        uiHandler = new MessageHandler(this);
        setupEditing(adapter);
        registerListeners();
        // Invoke this method to redraw border
        sketchPad.invalidate();
        textInput.setCurrent(currentAnnotation, true);
    }

    @Override
    public void onAction(InkSettingEvent event) {
        // Event type 6 steps the font by +2 or -2 depending on sharpFont. Type 4 sets the color
        // and logs it in hex, so 0xFFFF0000 is logged as "ffff0000".
        switch (event.type) {
            case 6:
                // Font size change
                changeFontSize(event.sharpFont ? 2 : -2);
                break;
            case 4:
                // Color change
                setColor(event.color);
                // Label the logs
                EventLogger.logEvent("reading", "annotator",
                        EventLogger.formatString(R.string.als_annotation_format,
                                new Object[]{getContext2().getResources().getString(R.string.als_annotation_typewriter),
                                        Integer.toHexString(event.color)}));
                break;
            default:
                break;
        }
    }

    public void setSketchPad(SketchPadView sketchPad) {
        this.sketchPad = sketchPad;
        // The sketch pad is forced onto a software layer before anything is drawn on it.
        this.sketchPad.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Insert text to current annotation after cursor
     *
     * @param text Text to insert
     */
    public void insertText(String text) {
        // No annotation created or not the freetext annotation
        if (currentAnnotation == null || !currentAnnotation.getPage().isOpen()) {
            return;
        }
        StringBuilder builder = new StringBuilder(currentAnnotation.getContent());
        // Inserts at the caret and advances the caret by the inserted length. For example, "abc"
        // with the caret at 1 and "XY" inserted gives "aXYbc" with the caret at 3. The box is then
        // clamped to the page and the change is recorded.
        builder.insert(cursorIndex, text);
        currentAnnotation.setContent(builder.toString());
        cursorIndex += text.length();
        // Refresh edittext's bounds
        selector.clampAnnotationToPage();
        textInput.pushChange(currentAnnotation);
        AnnotationController.getInstance().pushHistory(this);
    }

    /**
     * compute draw rect by annotation
     */
    private void updateDrawRect(RectF rect) {
        // 必须要确保是现有批注
        if (currentAnnotation == null || !currentAnnotation.getPage().isOpen()) {
            return;
        }
        // The selector rewrites the passed rectangle for the annotation's page, and the pad is
        // redrawn.
        selector.updateBounds(currentAnnotation.getPageIndex(), rect);
        sketchPad.invalidate(); // 刷屏
    }


    /**
     * 对annotation 做一些收尾工作
     */
    private void finishAnnotation(PDFAnnotation annotation, boolean correctCursor) {
        if (annotation == null) {
            return;
        }
        // Annotations that are no longer valid are left alone.
        if (annotation.isValid()) {
            // correctCursor true removes the annotation through delete(); otherwise only an empty or
            // whitespace-only text does.
            if (correctCursor || TextUtils.isEmpty(annotation.getContent().trim())) {
                annotation.delete();
            }
        }
    }

    @Override
    public void onRectChanged(int pageIndex, RectF scrollRectF, RectF pageRectF) {
        if (currentAnnotation == null) {
            return;
        }
        RectF edittextRect = getEditBounds();
        // Acts when the converted box bottom comes within 50 dp of a nonzero visible bottom. A
        // paged selector zooms in first and the bounds are recomputed. The fling distance is
        // visibleBottom - boxBottom - screenHeight/6 over 300 ms; for example, 1000 - 980 - 1800/6
        // = -280.
        if (scrollRectF.bottom != 0 && edittextRect.bottom > scrollRectF.bottom
                - com.tordania.pdfview.share.util.DensityUtils.dpToPx(this.host.getHostContext(), 50)) {
            if (selector instanceof PagedLogicHitAdapter) {
                zoomToCursor();
                edittextRect = getEditBounds();
            }
            // Current text box will keep going down. Scroll to an appropriate position
            float offsetDis = scrollRectF.bottom - edittextRect.bottom - DensityUtils.getScreenHeight() / 6.0F;
            this.host.getRenderView().getScrollMgr().flingWithDuration(0.0F, offsetDis, 300);
        }
    }

    @Override
    public void onPoint(float deltaX, float deltaY) {
        // 屏幕滑动的时候
        if (currentAnnotation == null) {
            return;
        }
        sketchPad.invalidate();
        // drawRect holds the bounds from the last draw. If the box has left the screen vertically,
        // the keyboard is hidden and the selection is dropped. The annotation stays in the list
        // that dispose finishes.
        if (drawRect.top < 0 || drawRect.bottom > DensityUtils
                .getScreenHeight()) {
            SoftKeyboardUtil.hideKeyboard(sketchPad);
            currentAnnotation = null; // 取消当前所有的操作
            this.selector.reset();
        }
    }

    @Override
    public void onRect(float scaleFactor, float oldScale, float newScale, float zoomLevel) {
        // 手指缩放的时候
        sketchPad.invalidate();
    }

    @Override
    public void onChanged(PDFAnnotation annotation) {
        // Listener callback from TextInputHandler. The given annotation becomes current, and the
        // caret moves to the end of its text only when the annotation is valid.
        if (annotation.isValid()) {
            cursorIndex = annotation.getContent().length();
        }
        // 用这个annotation替换 this.currentAnnotation
        this.currentAnnotation = (annotation);
        selector.setAnnotation(currentAnnotation);
        syncCursorBounds();
    }

    @Override
    public void reset() {

    }

    /**
     * Runs on the main looper and holds its owner weakly, so queued messages do not keep the
     * handler alive. Message 0 forwards a delayed touch and message 1 refreshes the view.
     */
    public static class MessageHandler extends Handler {

        private WeakReference<FreeTextHandler> owner;

        MessageHandler(FreeTextHandler owner) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the owner has been collected are dropped.
            if (owner.get() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    owner.get().forwardTouch((MotionEvent) msg.obj);
                    break;
                case 1:
                    owner.get().refreshView();
                    break;
                default:
                    break;
            }
        }
    }
}
