/*
 * Keeps the single, process-wide annotation state: read or annotate mode, which of six cached tool
 * handlers is active, and an undo/redo history of annotation commands. The view model registers
 * through attachListener and picks tools with selectTool. pushHistory, rollback and redo move
 * entries through the history stack, and each then reports undo/redo availability through
 * updateHistoryState. A hit on an existing annotation is stored by setPendingAnnotation and is
 * only acted on when dispatchAnnotationChange runs. Returning to read mode or detaching drops the
 * tools and listeners, and onDetach also clears the static instance so the next getInstance builds
 * a new controller.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.content.Context;
import android.view.View;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.shell.annotation.core.AnnotationCommand;
import com.tordania.pdfview.reader.shell.annotation.core.HistoryEntry;
import com.tordania.pdfview.reader.shell.annotation.core.HistoryStack;
import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.handler.freetext.FreeTextHandler;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.annotationedit.InkTool;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd.HighlightAnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd.StrikeOutAnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.cvd.UnderlineAnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink.InkLogic;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.AnnotationEditor;
import com.tordania.pdfview.reader.shell.annotation.widget.PDFAnnotationView;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.AnnotationToolAdapter;

import editors.ads.crypto.Logger;
import editors.ads.reader.log.Preconditions;

import java.lang.ref.SoftReference;
import java.util.Locale;

/**
 * Controller for all PDF Annotation related behaviors.
 */
public final class AnnotationController extends BaseController {
    /**
     * Mode values compared by setMode, getMode and isModeChanged; isModeChanged treats any mode
     * other than MODE_READ as changed.
     */
    public static final int MODE_READ = 1;
    public static final int MODE_ANNOTATE = 3;
    /**
     * Tool indices double as slots in the tools array, so TOOL_NONE (-1) must never index it;
     * selectTool and getToolAt range-check before use.
     */
    public static final int TOOL_NONE = -1;
    public static final int TOOL_NOTE = 0;
    public static final int TOOL_INK = 1;
    public static final int TOOL_HIGHLIGHT = 2;
    public static final int TOOL_UNDERLINE = 3;
    public static final int TOOL_STRIKEOUT = 4;
    public static final int TOOL_TYPEWRITER = 5;
    /**
     * volatile makes the double-checked locking in getInstance work, so another thread cannot see
     * a partly built controller.
     */
    private static volatile AnnotationController instance;
    private int currentMode = MODE_READ;
    /**
     * Sized TOOL_TYPEWRITER + 1 = 6 so indices 0..5 each have a slot; createAllTools fills them
     * all, resetTools nulls them, and getTool refills one on demand.
     */
    private AnnotationHandler[] tools = new AnnotationHandler[TOOL_TYPEWRITER + 1];
    private AnnotationHandler currentTool = null;
    private int currentToolIndex = TOOL_NONE;
    /**
     * Each entry holds two commands: rollback applies the entry's second command and redo applies
     * its first.
     */
    private HistoryStack<HistoryEntry<AnnotationCommand<PDFAnnotation>>> history = new HistoryStack<>();
    private AnnotationEventListener eventListener;
    private AnnotationStateListener stateListener;
    /**
     * Only used to redraw the anchor when the active tool is disposed; because the garbage
     * collector may clear it, reads go through getOrNull.
     */
    private SoftReference<View> anchorView;
    /**
     * Waits for dispatchAnnotationChange, which clears it after one attempt whether or not a tool
     * accepted the hit.
     */
    private PDFPage.HitResult pendingAnnotation;
    /**
     * Set by setAnnotationEditing and only true for markup-type annotations; it makes isActive
     * true even when no markup tool is selected.
     */
    private boolean editing = false;
    private OnModeChangeListener modeListener = null;
    private OnAnnotationTypeChangeListener typeChangeListener;

    private AnnotationController() {
    }

    /**
     * After an undo or redo, refocuses the command's annotation and passes along whether it was an
     * update; with no annotation, it only redraws the overlay's annotation view so the change
     * shows on screen.
     */
    private void restoreAnnotation(AnnotationCommand<PDFAnnotation> command) {
        Preconditions.checkNotNull(command);
        PDFAnnotation annotation = command.getAnnotation();
        if (annotation != null) {
            AnnotationUtil.focusAnnotation(getRenderView().getContext(), annotation, command.isUpdated());
        } else {
            PDFAnnotationView annotationView = OverlayManager.getInstance().getOverlay().getAnnotationView();
            if (annotationView != null) {
                annotationView.invalidate();
            }
        }
    }

    /**
     * Returns the cached handler and creates it on first use; the caller must pass 0..5 or the
     * array access throws.
     */
    private AnnotationHandler getTool(int index) {
        if (tools[index] == null)
            createTool(index);
        return tools[index];
    }

    /**
     * Maps a slot to its handler class, with TOOL_NOTE getting InkTool and TOOL_INK getting
     * InkLogic; an index with no case leaves the slot as it was.
     */
    private void createTool(int index) {
        switch (index) {
            case TOOL_NOTE:
                tools[index] = new InkTool();
                break;
            case TOOL_INK:
                tools[index] = new InkLogic();
                break;
            case TOOL_HIGHLIGHT:
                tools[index] = new HighlightAnnotationHandler();
                break;
            case TOOL_UNDERLINE:
                tools[index] = new UnderlineAnnotationHandler();
                break;
            case TOOL_STRIKEOUT:
                tools[index] = new StrikeOutAnnotationHandler();
                break;
            case TOOL_TYPEWRITER:
                tools[index] = new FreeTextHandler();
                break;
        }
    }

    /**
     * The first caller creates the controller and all six handlers while holding the class lock,
     * so other threads only ever see it with the handlers built.
     */
    public static AnnotationController getInstance() {
        if (instance == null) {
            synchronized (AnnotationController.class) {
                if (instance == null) {
                    instance = new AnnotationController();
                    instance.createAllTools();
                }
            }
        }
        return instance;
    }

    /**
     * Drops every cached handler and the selection without disposing them; getTool rebuilds a
     * handler when it is next asked for.
     */
    private void resetTools() {
        for (int i = 0; i < tools.length; i++)
            tools[i] = null;
        currentTool = null;
        currentToolIndex = TOOL_NONE;
    }

    /**
     * Does nothing when no tool is active; otherwise disposes the active handler and redraws the
     * anchor view if it is still reachable. selectTool calls it before replacing or clearing the
     * tool.
     */
    private void invalidateView() {
        if (getCurrentTool() != null) {
            getCurrentTool().dispose();
            if (com.tordania.pdfview.share.util.Preconditions.getOrNull(anchorView) != null)
                com.tordania.pdfview.share.util.Preconditions.getOrNull(anchorView).invalidate();
        }
    }

    private int getCurrentIndex() {
        return currentToolIndex;
    }

    private void createAllTools() {
        for (int i = 0; i < tools.length; i++)
            createTool(i);
    }

    /**
     * Rollback and undo both follow the main items and redo follows the temp items; with no state
     * listener attached nothing is reported.
     */
    public void updateHistoryState() {
        if (stateListener != null) {
            stateListener.onRollbackChanged(history.hasMainItems());
            stateListener.onRedoEnabledChanged(history.hasTempItems());
            stateListener.onUndoEnabledChanged(history.hasMainItems());
        }
    }

    /**
     * Same mode returns early, so history survives. Any real switch clears history and tells the
     * type listener the new mode. Going back to read also drops the tools and detaches the state
     * listener and anchor, which clears history once more and deselects the tool.
     */
    public void setMode(int mode) {
        if (currentMode == mode)
            return;
        currentMode = mode;
        clearHistory();
        if (typeChangeListener != null)
            typeChangeListener.onTypeChanged(mode);
        if (currentMode == MODE_READ) {
            resetTools();
            attachListener(null, null);
        }
    }

    /**
     * Example: a pending Highlight hit maps to index 2, and the highlight handler's onSelect
     * receives the hit plus true when no state listener is attached; if it accepts, the event
     * listener gets index 2 and the handler's style for that annotation. A type with no tool maps
     * to TOOL_NONE, and onSelect is skipped.
     */
    public void dispatchAnnotationChange() {
        if (pendingAnnotation != null) {
            int index = getToolIndex((PDFAnnotation) pendingAnnotation.target);
            boolean canSelect = index != TOOL_NONE && getTool(index).onSelect(pendingAnnotation, stateListener == null);
            if (canSelect && eventListener != null) {
                AnnotationToolAdapter adapter = getTool(index).getStyle((PDFAnnotation) pendingAnnotation.target);
                eventListener.onToolSelected(index, adapter);
            }
            pendingAnnotation = null;
        }
    }

    public void onEnterAnnotation() {
        ReaderState.getInstance().setAnnotationActive(true);
    }

    public void requestRestore() {
        if (eventListener != null)
            eventListener.restoreTool();
    }

    public Context getHostContext() {
        return reader;
    }

    public int getMode() {
        return currentMode;
    }

    public AnnotationHandler getCurrentTool() {
        return currentTool;
    }

    /**
     * Looked up through the overlay on every call, not cached.
     */
    public PDFRenderView getRenderView() {
        return OverlayManager.getInstance().getOverlay().getRenderView();
    }

    /**
     * True only in annotate mode with highlight, underline or strikeout selected; ink, note and
     * typewriter do not count as drawing mode.
     */
    public boolean isDrawingMode() {
        if (getMode() != AnnotationController.MODE_ANNOTATE)
            return false;
        int selectTool = getCurrentIndex();
        if (selectTool != TOOL_HIGHLIGHT && selectTool != TOOL_UNDERLINE && selectTool != TOOL_STRIKEOUT)
            return false;

        return true;
    }

    public boolean isActive() {
        return isDrawingMode() || editing;
    }

    /**
     * True only in annotate mode with a non-null active tool whose index is TOOL_TYPEWRITER.
     */
    public boolean isEraserActive() {
        if (getMode() != AnnotationController.MODE_ANNOTATE)
            return false;
        if (getCurrentTool() == null)
            return false;
        if (getCurrentIndex() == TOOL_TYPEWRITER) {
            return true;
        }
        return false;
    }

    /**
     * Throws unless a state listener is attached. Returns false when there is nothing to undo or
     * the entry has no second command. Otherwise it pops the entry, refreshes the buttons before
     * restoring, and returns the command's validity.
     */
    public boolean rollback() {
        if (stateListener == null)
            throw new IllegalArgumentException("Can't rollback outside annotation fragment");

        if (!history.hasMainItems())
            return false;
        HistoryEntry<AnnotationCommand<PDFAnnotation>> entry = history.undo();
        updateHistoryState();

        AnnotationCommand<PDFAnnotation> command = entry.getSecond();
        if (command != null) {
            restoreAnnotation(command);
            boolean result = command.isValid();
            return result;
        }

        return false;
    }

    /**
     * Compares only the language part of the default locale, so any Chinese or English region
     * qualifies.
     */
    public boolean isSupportedLanguage() {
        final Locale locale = Locale.getDefault();
        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage()) || locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            return true;
        }
        return false;
    }

    /**
     * Also clears PDFAnnotation's shared cache and always returns true.
     */
    public boolean clearHistory() {
        PDFAnnotation.clearCache();
        history.clear();
        updateHistoryState();
        return true;
    }

    /**
     * Mirror of rollback for the temp side: uses the entry's first command, with the same listener
     * precondition and message.
     */
    public boolean redo() {
        if (stateListener == null)
            throw new IllegalArgumentException("Can't rollback outside annotation fragment");

        if (!history.hasTempItems())
            return false;
        HistoryEntry<AnnotationCommand<PDFAnnotation>> entry = history.redo();
        updateHistoryState();

        AnnotationCommand<PDFAnnotation> command = entry.getFirst();
        if (command != null) {
            restoreAnnotation(command);
            return command.isValid();
        }

        return false;
    }

    public void clearModeListener() {
        modeListener = null;
    }

    public void notifyAvailability(boolean available) {
        if (eventListener != null && isDrawingMode()) {
            eventListener.onAnnotationAvailable(available);
        }
    }

    /**
     * True for every index other than TOOL_INK, TOOL_NONE included.
     */
    public boolean isToolSelected() {
        return getCurrentIndex() != TOOL_INK;
    }

    public boolean isModeChanged() {
        return currentMode != MODE_READ;
    }

    public void finishEdit() {
        if (eventListener == null)
            return;

        eventListener.onEditFinished();
    }

    public void clearTypeListener(OnAnnotationTypeChangeListener listener) {
        typeChangeListener = null;
    }

    /**
     * Any index outside 0..5, TOOL_NONE included, disposes and clears the active tool. Choosing
     * the handler already active returns early, so a new adapter is not applied. Otherwise the old
     * tool is disposed, the new one stored, the mode listener told its index, and editing started
     * with the adapter's style.
     */
    void selectTool(int tool, AnnotationToolAdapter adapter) {
        if (tool < 0 || tool > TOOL_TYPEWRITER) {
            invalidateView();
            currentTool = null;
            currentToolIndex = TOOL_NONE;
            return;
        }
        AnnotationHandler newTool = getTool(tool);
        if (getCurrentTool() != null && getCurrentTool().equals(newTool)) {
            return;
        }
        invalidateView();
        currentTool = newTool;
        currentToolIndex = tool;
        if (getCurrentTool() != null) {
            if (modeListener != null)
                modeListener.onModeChanged(tool);
            currentTool.startEditing(adapter);
        }
    }

    /**
     * Unlike getTool, returns null outside 0..5 instead of throwing.
     */
    public AnnotationHandler getToolAt(int index) {
        if (index >= 0 && index <= TOOL_TYPEWRITER)
            return getTool(index);
        return null;
    }

    /**
     * Refused in read mode or for a null entry, returning false; on success the undo/redo state is
     * pushed to the listener.
     */
    public boolean pushHistory(HistoryEntry entry) {
        if (currentMode == MODE_READ) {
            return false;
        }
        if (entry == null)
            return false;

        history.push(entry);
        updateHistoryState();
        return true;
    }

    public void setPendingAnnotation(PDFPage.HitResult annotation) {
        pendingAnnotation = annotation;
    }

    public void setEventListener(AnnotationEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * A null annotation or a type with no matching case gives TOOL_NONE.
     */
    public int getToolIndex(PDFAnnotation annotation) {
        if (annotation == null)
            return TOOL_NONE;
        switch (annotation.getType()) {
            case FreeTextTypewriter:
                return TOOL_TYPEWRITER;
            case Ink:
                return TOOL_INK;
            case Underline:
                return TOOL_UNDERLINE;
            case Text:
                return TOOL_NOTE;
            case Highlight:
                return TOOL_HIGHLIGHT;
            case StrikeOut:
                return TOOL_STRIKEOUT;
            default:
                return TOOL_NONE;
        }
    }

    @Override
    protected void onDetach() {
        // Called first so the anchor is released, history cleared and the tool deselected while
        // the handlers still exist.
        attachListener(null, null);
        resetTools();
        PDFAnnotation.clearCache();
        // Only the static reference is dropped; this object keeps its mode, and later getInstance
        // calls build a fresh controller.
        instance = null;
        eventListener = null;
        pendingAnnotation = null;
        Logger.log("AnnotationController", "Annotation mInstance destroy");
    }

    /**
     * A null editor is logged and ignored, leaving editing as it was.
     */
    public void setAnnotationEditing(AnnotationEditor annotationEditor, boolean isEdit) {
        if (annotationEditor == null) {
            Logger.log("AnnotationController", "notifyAnnotationEditStateChange error, Illegal Arguments");
            return;
        }
        editing = isEdit && AnnotationUtil.isMarkupType(annotationEditor.getType());
    }

    public void setModeListener(OnModeChangeListener modeListener) {
        this.modeListener = modeListener;
    }

    public void setTypeChangeListener(OnAnnotationTypeChangeListener typeChangeListener) {
        this.typeChangeListener = typeChangeListener;
    }

    /**
     * The old anchor is released before the new one is stored, and a null anchor leaves none.
     * Every attach or detach clears history, so undo/redo entries are lost, and also deselects the
     * tool.
     */
    public void attachListener(AnnotationStateListener stateListener, View anchorView) {
        if (this.anchorView != null) {
            this.anchorView.clear();
            this.anchorView = null;
        }
        if (anchorView != null)
            this.anchorView = new SoftReference<>(anchorView);
        clearHistory();
        this.stateListener = stateListener;
        selectTool(TOOL_NONE, null);
    }

    /**
     * Implemented by AnnotationVM; lets controller events drive the toolbar buttons.
     */
    protected interface AnnotationEventListener {
        void restoreTool();

        void onToolSelected(int tool, AnnotationToolAdapter adapter);

        void onAnnotationAvailable(boolean available);

        void onEditFinished();
    }

    /**
     * Fired only from updateHistoryState.
     */
    protected interface AnnotationStateListener {
        void onRollbackChanged(boolean enabled);

        void onUndoEnabledChanged(boolean enabled);

        void onRedoEnabledChanged(boolean enabled);
    }

    // joined for FreeTextEdit: the typewriter tool took the annotation over, so the overlay editor closes
    public void exitEditMode() {
        PDFAnnotationView annotationView = OverlayManager.getInstance().getOverlay().getAnnotationView();
        if (annotationView != null) {
            annotationView.closeEditor();
        }
    }

    // joined for FreeTextEdit: editing from reading mode opens the annotation panel first
    public void exitInputMode() {
        // Marks annotation active in ReaderState before closing the overlay editor.
        onEnterAnnotation();
        exitEditMode();
    }

    // joined for FreeTextEdit: while the typewriter tool is on it draws the frame itself
    public boolean isFrameHidden() {
        return currentToolIndex == TOOL_TYPEWRITER;
    }

    /**
     * Receives the index of each newly activated tool from selectTool.
     */
    public interface OnModeChangeListener {
        void onModeChanged(int type);
    }

    /**
     * setMode passes the new mode value here.
     */
    public interface OnAnnotationTypeChangeListener {
        void onTypeChanged(int type);
    }
}
