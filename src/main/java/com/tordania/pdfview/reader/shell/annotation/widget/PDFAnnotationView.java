/*
 * A view layered over the PDF render view that sends touches either to the open annotation editor
 * or to the controller's current tool, and opens an editor when a tap hits an editable annotation.
 * dispatchTouchEvent filters each event, handles ACTION_UP itself, may forward the event to the
 * render view, and then feeds the GestureDetector; its onDown, onScroll and onSingleTapConfirmed
 * callbacks drive the editor or the tool. The shared state is currentEdit: tryStartEdit sets it,
 * dismissEditor detaches and clears it, and onDraw paints it. Editors come from editCache, which
 * is keyed by the annotation's handle hash. The constructor registers with several singletons, and
 * release removes those registrations again.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.outline.PDFDestination;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.controller.HyperlinkHandler;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.mode.ModeChangeListener;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.AnnotationMenu;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.annotation.AnnotationController;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.ink.edit.InkAnnotationEdit;
import com.tordania.pdfview.reader.shell.annotation.edit.AnnotationEdit;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.AnnotationEditor;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.AnnotationStyle;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.FreeTextEdit;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.RemarkAnnotation;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.TextMarkupEdit;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.TextMarkupHandler;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.activity.OrientationActivity;
import com.tordania.pdfview.share.util.SoftKeyboardUtil;
import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.core.action.Action;
import editors.ads.pdffiles.ads.reader.display.PageCache;
import editors.ads.reader.log.Preconditions;

public class PDFAnnotationView extends View
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
        , AnnotationController.OnAnnotationTypeChangeListener, OrientationActivity.OrientationListener
        , ModeChangeListener, AnnotationController.OnModeChangeListener {

    /**
     * Filled lazily by getPDFRenderView from the overlay on first use.
     */
    private PDFRenderView renderView = null;
    /**
     * The menu built by the last showAnnotationMenu call; hidePopupMenu dismisses it when the
     * editor closes.
     */
    private AnnotationMenu annotationMenu = null;
    /**
     * The one editor open now, or null. While it is set, it receives the touches, is drawn in
     * onDraw and keeps isDrawModeActive false.
     */
    private AnnotationEditor currentEdit = null;
    /**
     * Editors keyed by the annotation's getHandleHash() value; entries are added only while the controller
     * reports isModeChanged().
     */
    private SparseArray<AnnotationEditor> editCache = new SparseArray<>();
    private GestureDetector gestureDetector = null;
    /**
     * Time in ms of the last tap that isDoubleTap accepted; it starts at 0, so the first tap is
     * never treated as a double tap.
     */
    private long lastTapTime;
    /**
     * Posted to ReaderState as a suspended task in the constructor and removed in release.
     */
    Runnable dismissRunnable = new DismissRunnable(this);

    public PDFAnnotationView(Context context) {
        this(context, null);
    }

    public PDFAnnotationView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PDFAnnotationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These registrations make this view react to controller type and mode changes,
        // orientation changes and device mode changes; release undoes each of them.
        AnnotationController.getInstance().setTypeChangeListener(this);
        AnnotationController.getInstance().setModeListener(this);
        OverlayManager.getInstance().getOverlay().getActivity().addOrientationListener(this);
        DeviceCapabilities.getInstance().addModeListener(this);
        ReaderState.getInstance().postOnSuspended(dismissRunnable);
        initGestureDetector(context);
    }

    public void release() {
        AnnotationController.getInstance().clearTypeListener(this);
        DeviceCapabilities.getInstance().removeModeListener(this);
        ReaderState.getInstance().removeSuspendedTask(dismissRunnable);
        ((PDFReader) getContext()).removeOrientationListener(this);
        // The open editor is released here rather than detached, and the menu and controller
        // availability are not touched as they are in dismissEditor.
        if (currentEdit != null) {
            currentEdit.release();
            currentEdit = null;
        }
        AnnotationController.getInstance().clearModeListener();
        clearEditCache();
    }

    /**
     * handle touch event
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // In MODE_READ or mode 2 with no editor open, the event is not consumed here and goes on
        // to other views.
        if (isDrawModeActive()) {
            return false;
        }
        // isEditHit is evaluated before dismissEditor, because dismissEditor clears currentEdit. A
        // down outside the editor closes it; after that, reflow mode consumes the down, and
        // otherwise the down passes through unless the controller is in drawing mode, in which
        // case handling continues below.
        if ((MotionEvent.ACTION_DOWN == event.getActionMasked())
                && !isEditHit(event.getX(), event.getY())
                && dismissEditor()) {

            if (DeviceCapabilities.getInstance().isReflowMode()) {
                return true;
            } else if (!AnnotationController.getInstance().isDrawingMode()) {
                return false;
            }
        }
        // ACTION_MOVE is not consumed when the edited annotation's type has dragging disabled.
        if (MotionEvent.ACTION_MOVE == event.getActionMasked() && currentEdit != null
                && AnnotationUtil.isReadOnlyType(currentEdit.getAnnotation().getType())) {
            return false;
        }
        // ACTION_UP is handled here, since the gesture detector gives no plain up callback.
        if (MotionEvent.ACTION_UP == event.getActionMasked()) {
            // The boolean result is not needed here; handleEditTouch redraws the view itself when
            // needed.
            handleEditTouch(event);
        }

        // This runs for every event that reaches this point, not only for long presses.
        dispatchToRenderView(event);

        // Returns false when the detector has not been created.
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }

    /**
     * True only when the mode is MODE_READ or 2 and no editor is open.
     */
    private boolean isDrawModeActive() {
        return (AnnotationController.getInstance().getMode() == AnnotationController.MODE_READ
                || AnnotationController.getInstance().getMode() == 2) && currentEdit == null;
    }

    /**
     * The open editor takes priority: the menu is shown first, then onTouchEnd runs. With no
     * editor, the current tool's onTouchUp decides, and a missing tool counts as false. The view
     * is redrawn only on true.
     */
    private boolean handleEditTouch(MotionEvent event) {

        boolean needInvalidate;
        if (currentEdit != null) {
            showAnnotationMenu(currentEdit);
            needInvalidate = currentEdit.onTouchEnd(event);
        } else {
            AnnotationHandler tool = AnnotationController.getInstance().getCurrentTool();
            needInvalidate = (tool != null) && tool.onTouchUp(event);
        }

        if (needInvalidate) {
            invalidate();
        }

        return needInvalidate;
    }

    /**
     * The tool's onLongPress result decides whether the render view also receives this event; with
     * no tool, nothing is forwarded.
     */
    private boolean dispatchToRenderView(MotionEvent event) {

        boolean dispatchToRenderView = false;
        if (AnnotationController.getInstance().getCurrentTool() != null) {
            dispatchToRenderView = AnnotationController.getInstance().getCurrentTool().onLongPress(event);
        }
        if (dispatchToRenderView) {
            // forward the event to the render view
            getPDFRenderView().dispatchTouchEvent(event);
        }
        return dispatchToRenderView;
    }

    /**
     * determine if the event is hit edit active object,
     */
    private boolean isEditHit(float x, float y) {

        if (currentEdit != null) {
            return currentEdit.hitTest(x, y);
        }
        return false;
    }

    /**
     * on mode change, dismiss edit
     */
    @Override
    public void onModeChanged(final int mode1, final int mode2) {
        dismissEditor();
    }

    @Override
    public void onModeChanging(final int modePrevious, final int modeNew) {

    }

    /**
     * on state change, dismiss edit
     */
    @Override
    public void onModeChanged(int state) {
        dismissEditor();
    }

    /**
     * on tool changed, dismiss edit
     */
    @Override
    public void onTypeChanged(final int type) {
        dismissEditor();
        clearEditCache();
        switch (type) {
            case AnnotationController.MODE_READ:
                ReaderState.getInstance().setEnabled(true);
                break;
            case 2:
            case AnnotationController.MODE_ANNOTATE:
                ReaderState.getInstance().setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayoutFinished(final int direction) {

    }

    @Override
    public boolean onDown(MotionEvent event) {
        boolean needUpdate;
        if (currentEdit != null) {
            needUpdate = currentEdit.onTouch(event);
        } else {
            AnnotationHandler tool = AnnotationController.getInstance().getCurrentTool();
            needUpdate = (tool != null) && tool.onTouchMove(event);
        }

        if (needUpdate) {
            invalidate();
        }

        return needUpdate;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, float distanceY) {
        boolean isNeedRefresh = false;
        if (currentEdit != null) {
            isNeedRefresh = currentEdit.onDrag(e1, e2, distanceX, distanceY);
        } else {
            AnnotationHandler tool = AnnotationController.getInstance().getCurrentTool();
            if (tool != null) {
                isNeedRefresh = tool.onScroll(e1, e2, distanceX, distanceY);
            }
        }
        if (isNeedRefresh) {
            invalidate();
        }

        return isNeedRefresh;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return false;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        if (AnnotationController.getInstance().getMode() == AnnotationController.MODE_ANNOTATE
                && !AnnotationController.getInstance().isDrawingMode()) {
            return AnnotationController.getInstance().getCurrentTool().onTouchDown(e);
        }
        if (currentEdit == null) {
            hitTestAnnotation(e.getX(), e.getY());
            invalidate();
        } else if (!isEditHit(e.getX(), e.getY())) {
            dismissEditor();
        }
        return true;
    }

    /**
     * on annotation touched
     */
    public boolean onAnnotationTouch(final MotionEvent motionEvent) {
        if (ReaderState.getInstance().isNightMode()) {
            return false;
        }
        if (AnnotationController.getInstance().getMode() == AnnotationController.MODE_ANNOTATE
                && AnnotationController.getInstance().getCurrentTool().onTouchDown(motionEvent)) {
            return true;
        }
        if (!AnnotationController.getInstance().isToolSelected()) {
            return false;
        }

        boolean hit = hitTestAnnotation(motionEvent.getX(), motionEvent.getY());
        if (hit) {
            invalidate();
        }
        return hit;
    }

    /**
     * Calls within the double-tap timeout of the last accepted call return false before any page
     * lookup. The page cache is checked before the hit result, so a missing cache logs an error
     * and a missing result logs only at debug level.
     */
    private boolean hitTestAnnotation(float x, float y) {
        if (isDoubleTap()) {
            return false;
        }

        PDFPage.HitResult result = getPDFRenderView().getReadMgr().getPageAt(x, y);

        PageCache pageCache = getPDFRenderView().getReadMgrExpand().getPageAt(x, y);
        if (pageCache == null) {
            Logger.logError("AnnotationView", "isAnnotationHitted page cache is null");
            return false;
        }
        if (result == null) {
            Logger.logDebug("AnnotationView", "Hit result is null");
            return false;
        }

        return tryHandleHit(result, pageCache);
    }

    /**
     * The timestamp advances only on accepted taps. Example with a 300 ms timeout: taps at 1000
     * and 1200 leave lastTapTime at 1000, so a tap at 1350 (350 ms later) is accepted again.
     */
    private boolean isDoubleTap() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
            return true;
        }
        lastTapTime = currentTime;
        return false;
    }

    /**
     * If the overlay gives null, the field stays null and the lookup is tried again on the next
     * call.
     */
    private PDFRenderView getPDFRenderView() {

        if (renderView == null) {
            renderView = OverlayManager.getInstance().getOverlay().getRenderView();
        }
        return renderView;
    }

    /**
     * Only the open editor is painted; with no editor this view draws nothing.
     */
    @Override
    protected void onDraw(final Canvas canvas) {

        if (currentEdit != null) {
            currentEdit.draw(canvas);
        }
    }

    /**
     * A link whose action is handled returns true at once. An editable type returns true even when
     * no editor could be started, so the tap counts as handled. Anything else returns false.
     */
    private boolean tryHandleHit(PDFPage.HitResult result, PageCache pageCache) {
        if (!isValidHit(result, pageCache)) {
            return false;
        }
        if (result.type == PDFAnnotation.AnnotationType.Link && handleLinkAction(result)) {
            return true;
        }

        if (isTypeEditable(result.type)) {
            if (tryStartEdit(result, pageCache)) {
                showAnnotationMenu(currentEdit);
            }
            return true;
        }
        return false;
    }

    /**
     * Logs both values on failure so it is clear which one was null.
     */
    private boolean isValidHit(PDFPage.HitResult result, PageCache pageCache) {
        if (result == null || pageCache == null) {
            Logger.logError("AnnotationView"
                    , "checkValid failed, Illegal Arguments: " + "result = " + result + " , pageCache = " + pageCache);
            return false;
        }
        return true;
    }

    /**
     * Must stay in step with the branches in obtainEdit; a type accepted here but matched by no
     * branch there gives a null editor, and bindAnnotation is then called on it.
     */
    private boolean isTypeEditable(PDFAnnotation.AnnotationType type) {
        return isMarkupType(type)
                || type == PDFAnnotation.AnnotationType.Ink
                || type == PDFAnnotation.AnnotationType.Text
                || type == PDFAnnotation.AnnotationType.FreeTextTypewriter;
    }

    private boolean isMarkupType(PDFAnnotation.AnnotationType type) {
        return AnnotationUtil.isMarkupType(type);
    }

    /**
     * The hit target is cast to PDFAnnotation, so editable hits must carry one. Availability is
     * set to false while editing, and dismissEditor sets it back to true.
     */
    private boolean tryStartEdit(PDFPage.HitResult result, PageCache pageCache) {

        if (!isValidHit(result, pageCache)) {
            return false;
        }
        if (isTypeEditable(result.type)) {
            currentEdit = obtainEdit((PDFAnnotation) result.target);
            currentEdit.bindAnnotation(result, pageCache);

            AnnotationController.getInstance().notifyAvailability(false);
            return true;
        }
        return false;
    }

    /**
     * If user is not auth, show auth notify dialog.
     *
     * @return <code>True</code> permit to edit.
     */
    public boolean isEditPermitted(PDFAnnotation.AnnotationType annotType) {
        if (!isAnnotationTypeEnabled(annotType)) {
            return true;
        }
        return ensurePermission();
    }

    /**
     * If user is not auth, show auth notify dialog.
     *
     * @return <code>True</code> user is auth.
     */
    public boolean ensurePermission() {
        DocumentManager documentManager = DocumentManager.getInstance();
        if (documentManager.getPermissions().canAnnotate()) {
            return true;
        }
        documentManager.getPermissions().requestAnnotate(getContext(), new AnnotationTextCallback(this));
        return false;
    }


    /**
     * handle hit as see #{@link #hitTestAnnotation(float, float)}
     */
    public boolean handleHit(PDFPage.HitResult hit, PageCache cache) {
        boolean isHit = tryStartEdit(hit, cache);
        if (isHit) {
            trackAnnotationSelect(hit.type);
        }
        return isHit;
    }

    /**
     * Only Text selections log an analytics event; every other type logs nothing.
     */
    private void trackAnnotationSelect(PDFAnnotation.AnnotationType aType) {
        switch (aType) {
            case Ink:
                break;
            case Text:
                EventLogger.logEventWithResource("reading", "annotator", R.string.als_annotation_selectnote);
                break;
            case Highlight:
                break;
            case StrikeOut:
                break;
            case Underline:
                break;
            default:
                break;
        }
    }

    /**
     * GoTo actions jump the read manager to the destination. URI actions go to HyperlinkHandler,
     * and if it handles the link the soft keyboard is hidden while an input method is active.
     * Other action types, and URIs it declines, return false.
     */
    private boolean handleLinkAction(PDFPage.HitResult hitResult) {
        PDFRenderView pdfRenderView = getPDFRenderView();
        // Link hits are expected to carry an Action as their target.
        final Action action = (Action) hitResult.target;
        final Action.ActionType type = action.getType();

        if (type == Action.ActionType.GoTo) {
            PDFDestination dest = action.getDestination();
            DestinationJumpFactory.DestinationJumpBuilder builder = DestinationJumpFactory.builder();
            builder.withDestination(dest);
            pdfRenderView.getReadMgr().jumpTo(builder.build(), null);
            return true;
        } else if (type == Action.ActionType.URI) {
            String uri = action.getUri();
            if (HyperlinkHandler.getInstance().handleLink(uri)) {
                InputMethodManager imm = (InputMethodManager)
                        pdfRenderView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    SoftKeyboardUtil.hideKeyboard(pdfRenderView);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Check the current edit is whether edit in param.
     */
    public boolean isEditing(PDFAnnotation annot) {
        return currentEdit != null && (annot != null) && annot.equals(currentEdit.getAnnotation());
    }

    /**
     * Order: hide the menu, restore controller availability, detach the editor, clear it and
     * redraw. Returns whether an editor was open, which dispatchTouchEvent uses to decide what to
     * do with a down.
     */
    private boolean dismissEditor() {

        if (currentEdit != null) {
            hidePopupMenu();
            AnnotationController.getInstance().notifyAvailability(true);
            currentEdit.detach();
            currentEdit = null;
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Skips null or invisible editors and editors with null or empty bounds; otherwise a new
     * AnnotationMenu is built from the editor's style on every call.
     */
    private void showAnnotationMenu(AnnotationEditor annotationEdit) {
        if (annotationEdit == null) {
            Logger.logDebug("AnnotationView"
                    , "Ignore, createAndShowMenu error , annotationEdit is null");
            return;
        } else if (!annotationEdit.isVisible()) {
            Logger.logDebug("AnnotationView"
                    , "Ignore, createAndShowMenu , should not Show AnnotationMenu ");
            return;
        } else if (annotationEdit.getBounds() == null || annotationEdit.getBounds().isEmpty()) {
            Logger.logDebug("AnnotationView"
                    , "Ignore, createAndShowMenu error , annotationEdit.getRect is Illegal");
            return;
        }
        AnnotationStyle hitResult = annotationEdit.createHitResult();

        annotationMenu = new AnnotationMenu(getPDFRenderView(), hitResult, annotationEdit);

        isPopupShowing();
    }

    /**
     * Get current #{@link AnnotationEditor}.
     */
    public AnnotationEdit getCurrentEdit() {
        return currentEdit;
    }

    /**
     * Dismisses only a menu that exists and is currently showing.
     */
    private void hidePopupMenu() {
        if (annotationMenu != null && annotationMenu.isShowing()) {
            annotationMenu.dismiss();
        }
    }

    private boolean isPopupShowing() {
        return annotationMenu != null && annotationMenu.hasActiveMenu();
    }

    /**
     * True when the type is Text, Ink, FreeTextTypewriter, Underline, Highlight or StrikeOut, or
     * whenever the mode is MODE_ANNOTATE. For example, a Link or a null type in read mode gives
     * false, so isEditPermitted allows it without a permission check.
     */
    private boolean isAnnotationTypeEnabled(PDFAnnotation.AnnotationType type) {
        return !(type == null
                || type != PDFAnnotation.AnnotationType.Text && type != PDFAnnotation.AnnotationType.Ink
                && type != PDFAnnotation.AnnotationType.FreeTextTypewriter
                && type != PDFAnnotation.AnnotationType.Underline
                && type != PDFAnnotation.AnnotationType.Highlight
                && type != PDFAnnotation.AnnotationType.StrikeOut)
                || AnnotationController.getInstance().getMode() == AnnotationController.MODE_ANNOTATE;
    }

    /**
     * Obtain AnnotationEdit object with given annotation.
     *
     * @param annotation current pdf annotation.
     * @return associate the annotation edit.
     */
    private synchronized AnnotationEditor obtainEdit(final PDFAnnotation annotation) {
        Preconditions.logValue(annotation);
        if (annotation == null) {
            Logger.logError("AnnotationView",
                    "getBaseAnnotationEditCache error , annotation is null");
            return null;
        }
        int pdf = annotation.getHandleHash();
        AnnotationEditor editor = editCache.get(pdf);
        if (editor == null) {
            PDFAnnotation.AnnotationType annotationType = annotation.getType();
            if (annotationType == PDFAnnotation.AnnotationType.Ink) {
                editor = new InkAnnotationEdit();
            } else if (isMarkupType(annotationType)) {
                editor = new TextMarkupEdit();
            } else if (annotationType == PDFAnnotation.AnnotationType.FreeTextTypewriter) {
                editor = new FreeTextEdit();
            } else if (annotationType == PDFAnnotation.AnnotationType.Text) {
                editor = new RemarkAnnotation();
            }
            if (AnnotationController.getInstance().isModeChanged()) {
                editCache.put(pdf, editor);
            }
        }
        return editor;
    }

    /**
     * Each cached editor is released before the map is cleared; an empty cache returns early.
     */
    private synchronized void clearEditCache() {

        int size = editCache.size();
        if (size < 1) {
            return;
        }

        for (int i = 0; i < size; i++) {
            editCache.valueAt(i).release();
        }
        editCache.clear();
    }

    /**
     * initialize gestor detector, and double tap listener, long press.
     */
    private void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Public entry point used by DismissRunnable; returns true only if an editor was open and has
     * been closed.
     */
    public boolean closeEditor() {
        return dismissEditor();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        dismissEditor();
    }

    /** True while an annotation of this type is open in the editor. */
    public boolean isShowingType(PDFAnnotation.AnnotationType type) {
        // Compares the editor's type with == and is false when no editor is open.
        return currentEdit != null && currentEdit.getType() == type;
    }

    /** Opens the hit annotation in its editor with the menu, as a tap on it does. */
    public void show(PDFPage.HitResult result, PageCache pageCache) {
        if (tryStartEdit(result, pageCache)) {
            showAnnotationMenu(currentEdit);
        }
        // The view is redrawn even when no editor was started.
        invalidate();
    }

    /** The open editor, through which the list deletes the annotation it shows. */
    public TextMarkupHandler getTextMarkupHandler() {
        // Returns null when no editor is open.
        return currentEdit;
    }
}
