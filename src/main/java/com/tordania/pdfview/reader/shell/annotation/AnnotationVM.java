/*
 * Backs the annotation toolbar with one observable flag per tool, and at most one tool flag is on
 * at a time. A click toggles its flag, records the tool in pendingState, publishes that state on
 * toolChanges and tells the controller to select or deselect. It also serves as the controller's
 * state and event listener: undo/redo availability lands in the enabled flags, and a selected
 * annotation or restore request is replayed as the matching click. The eraser buttons instead talk
 * to the active handler through onKeyDown.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.arch.lifecycle.LiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.StringRes;
import android.view.View;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.AnnotationToolAdapter;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.ToastUtil;

public final class AnnotationVM extends BaseViewModel<PDFReader> implements AnnotationController.AnnotationStateListener, AnnotationController.AnnotationEventListener {
    public ObservableBoolean visibleFlag = new ObservableBoolean(true);
    public ObservableBoolean redoEnabled = new ObservableBoolean(false);
    public ObservableBoolean undoEnabled = new ObservableBoolean(false);
    public ObservableBoolean noteSelected = new ObservableBoolean(false);
    public ObservableBoolean inkSelected = new ObservableBoolean(false);
    public ObservableBoolean highlightSelected = new ObservableBoolean(false);
    public ObservableBoolean underlineSelected = new ObservableBoolean(false);
    public ObservableBoolean strikeoutSelected = new ObservableBoolean(false);
    public ObservableBoolean typewriterSelected = new ObservableBoolean(false);
    public ObservableBoolean eraserSelected = new ObservableBoolean(false);
    public ObservableBoolean inkEraserSelected = new ObservableBoolean(false);
    /**
     * Same units InkThicknessListener writes, (progress + 1) * 10, so the starting 30 matches seek
     * bar progress 2.
     */
    public ObservableInt thickness = new ObservableInt(30);
    public ObservableInt colorState;
    /**
     * Last chosen tool and its adapter; restoreTool and applySelectedTool reuse it, and it is
     * reset when the selected button is switched off.
     */
    private AnnotationState pendingState = new AnnotationState();
    final private AnnotationController controller = AnnotationController.getInstance();
    private android.arch.lifecycle.MutableLiveData<AnnotationState> toolChanges = new android.arch.lifecycle.MutableLiveData<>();
    private android.arch.lifecycle.MutableLiveData<Boolean> undoAvailability = new android.arch.lifecycle.MutableLiveData<>();
    private android.arch.lifecycle.MutableLiveData<Boolean> annotationAvailability = new android.arch.lifecycle.MutableLiveData<>();
    private android.arch.lifecycle.MutableLiveData<Boolean> completeEvents = new android.arch.lifecycle.MutableLiveData<>();
    /**
     * Flag of the button most recently toggled; it can be off if that click turned it off.
     */
    private ObservableBoolean selectedButton;
    /**
     * Style handed to controller.selectTool; replaced by onToolSelected and setAdapter.
     */
    private AnnotationToolAdapter adapter;

    AnnotationVM(PDFReader reader) {
        super(reader);
        colorState = new ObservableInt(reader.getApplicationContext().getResources().getColor(R.color.public_theme_light_grey));
    }

    public void setAdapter(AnnotationToolAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each tool click keeps the same order: flip the flag and clear the others, tell the
     * controller, then log usage only if the tool is now on.
     */
    public void onStrikeoutClick(View view) {
        toggleTool(strikeoutSelected);
        selectTool(strikeoutSelected, AnnotationController.TOOL_STRIKEOUT);
        reportToolUsage(strikeoutSelected, R.string.als_annotation_strikethrough);
    }

    public void onInkClick(View view) {
        toggleTool(inkSelected);
        selectTool(inkSelected, AnnotationController.TOOL_INK);
        reportToolUsage(inkSelected, R.string.als_annotation_ink);
    }

    public void onInkEraserClick(View view) {
        boolean selected = !inkEraserSelected.get();
        // Key code 1 asks for ink-erase mode and 0 turns it off. Like onEraserClick, it does
        // nothing when no tool is active.
        if (AnnotationController.getInstance().getCurrentTool() == null) return;
        // The handler decides whether the switch worked; the plain eraser flag is cleared either
        // way, so both erasers are never shown on together.
        boolean success = AnnotationController.getInstance().getCurrentTool().onKeyDown(selected ? 1 : 0);
        eraserSelected.set(false);
        // On success a toast appears when turning on and any toast is cancelled when turning off;
        // on failure the flag stays off.
        if (success) {
            inkEraserSelected.set(selected);
            if (selected) {
                ToastUtil.showShort(getContext(), R.string.pdf_annotation_erase);
                EventLogger.logEventWithResource("reading", "annotator", R.string.als_annotation_ink_eraser);
            } else ToastUtil.cancelToast();
        } else {
            inkEraserSelected.set(false);
        }
    }

    /**
     * Same flow as onInkEraserClick but sends 2 to turn on and clears the ink-eraser flag instead.
     */
    public void onEraserClick(View view) {
        boolean selected = !eraserSelected.get();
        if (AnnotationController.getInstance().getCurrentTool() == null) return;
        boolean success = AnnotationController.getInstance().getCurrentTool().onKeyDown(selected ? 2 : 0);
        inkEraserSelected.set(false);
        if (success) {
            eraserSelected.set(selected);
            if (selected) {
                ToastUtil.showShort(getContext(), R.string.pdf_annotation_erase);
                EventLogger.logEventWithResource("reading", "annotator", R.string.als_annotation_ink_eraser);
            } else ToastUtil.cancelToast();
        } else {
            eraserSelected.set(false);
        }
    }

    public void onNoteClick(View view) {
        // If a different tool was on, availability is published as false before switching to the
        // note tool.
        if (selectedButton != null && selectedButton != noteSelected && selectedButton.get()) {
            annotationAvailability.setValue(false);
        }
        toggleTool(noteSelected);
        selectTool(noteSelected, AnnotationController.TOOL_NOTE);
        reportToolUsage(noteSelected, R.string.als_annotation_note);
    }

    public void onTypewriterClick(View view) {
        toggleTool(typewriterSelected);
        selectTool(typewriterSelected, AnnotationController.TOOL_TYPEWRITER);
        reportToolUsage(typewriterSelected, R.string.als_annotation_typewriter);
    }

    public void onUnderlineClick(View view) {
        toggleTool(underlineSelected);
        selectTool(underlineSelected, AnnotationController.TOOL_UNDERLINE);
        reportToolUsage(underlineSelected, R.string.als_annotation_underline);
    }

    /**
     * Replays the click of whichever eraser is on, which sends 0 to the handler; with no active
     * tool the click returns early and the flag stays set.
     */
    public void disableEraser() {
        if (eraserSelected.get()) {
            onEraserClick(null);
        }
        if (inkEraserSelected.get()) {
            onInkEraserClick(null);
        }
    }

    public LiveData<AnnotationState> getToolChanges() {
        return toolChanges;
    }

    public LiveData<Boolean> getUndoAvailability() {
        return undoAvailability;
    }

    public LiveData<Boolean> getAnnotationAvailability() {
        return annotationAvailability;
    }

    public LiveData<Boolean> getCompleteEvents() {
        return completeEvents;
    }

    public boolean isMarkupSelected() {
        return highlightSelected.get() || underlineSelected.get() || strikeoutSelected.get();
    }

    /**
     * If the last toggled button is on, toggles it again, so it turns off, the controller
     * deselects and pendingState resets; returns true then and false otherwise.
     */
    public boolean applySelectedTool() {
        return hasSelection();
    }

    public void onUndoClick() {
        // The result is ignored and the event is logged either way; rollback throws when no state
        // listener is attached.
        controller.rollback();
        EventLogger.logEventWithResource("reading", "annotator", R.string.als_annotation_undo);
    }

    @Override
    public void onUndoEnabledChanged(boolean enabled) {
        // Writes only on a real change to avoid redundant binding notifications.
        if (enabled == undoEnabled.get()) {
            return;
        }

        undoEnabled.set(enabled);
    }

    public void onCompleteClick() {
        // Leaves the annotation screen by popping the fragment back stack.
        getActivity().getSupportFragmentManager().popBackStack();
        EventLogger.logEventWithResource("reading", "annotator", R.string.als_annotation_complete);
    }

    @Override
    public void onEditFinished() {
        completeEvents.setValue(true);
    }

    public void onRedoClick() {
        controller.redo();
        EventLogger.logEventWithResource("reading", "annotator", R.string.als_annotation_redo);
    }

    /**
     * Left empty; the same value arrives through onUndoEnabledChanged.
     */
    @Override
    public void onRollbackChanged(boolean enabled) {

    }

    @Override
    public void onRedoEnabledChanged(boolean enabled) {
        if (enabled == redoEnabled.get()) {
            return;
        }

        redoEnabled.set(enabled);
    }

    public void onHighlightClick(View view) {
        toggleTool(highlightSelected);
        selectTool(highlightSelected, AnnotationController.TOOL_HIGHLIGHT);
        reportToolUsage(highlightSelected, R.string.als_annotation_highlight);
    }

    private boolean hasSelection() {
        if (hasSelectionState()) {
            toggleTool(selectedButton);
            selectTool(selectedButton, pendingState.tool);
            return true;
        }

        return false;
    }

    private boolean hasSelectionState() {
        return selectedButton != null && selectedButton.get();
    }

    @Override
    public void onToolSelected(int tool, AnnotationToolAdapter adapter) {
        // Indices outside 0..5 are ignored. The adapter is stored before the click replay so the
        // controller receives the annotation's style; the replay toggles, so a button already on
        // would switch off.
        if (tool < AnnotationController.TOOL_NOTE || tool > AnnotationController.TOOL_TYPEWRITER) {
            return;
        }

        pendingState.adapter = adapter;
        this.adapter = adapter;
        switch (tool) {
            case AnnotationController.TOOL_NOTE:
                onNoteClick(null);
                break;
            case AnnotationController.TOOL_INK:
                onInkClick(null);
                break;
            case AnnotationController.TOOL_HIGHLIGHT:
                onHighlightClick(null);
                break;
            case AnnotationController.TOOL_UNDERLINE:
                onUnderlineClick(null);
                break;
            case AnnotationController.TOOL_STRIKEOUT:
                onStrikeoutClick(null);
                break;
            case AnnotationController.TOOL_TYPEWRITER:
                onTypewriterClick(null);
                break;
        }
    }

    @Override
    public void onAnnotationAvailable(boolean available) {
        // Forwarded only while a markup tool is selected.
        if (isMarkupSelected()) {
            annotationAvailability.setValue(available);
        }
    }

    @Override
    public void restoreTool() {
        // Replays the click for the last chosen tool; with TOOL_NONE no case matches and nothing
        // happens.
        switch (pendingState.tool) {
            case AnnotationController.TOOL_NOTE:
                onNoteClick(null);
                break;
            case AnnotationController.TOOL_INK:
                onInkClick(null);
                break;
            case AnnotationController.TOOL_HIGHLIGHT:
                onHighlightClick(null);
                break;
            case AnnotationController.TOOL_UNDERLINE:
                onUnderlineClick(null);
                break;
            case AnnotationController.TOOL_STRIKEOUT:
                onStrikeoutClick(null);
                break;
            case AnnotationController.TOOL_TYPEWRITER:
                onTypewriterClick(null);
                break;
        }
    }

    private void reportToolUsage(ObservableBoolean tool, @StringRes int id) {
        // Logs only when the click turned the tool on.
        if (tool.get())
            EventTracker.getInstance().onAnnotationClick(88, id);
    }

    /**
     * Example: with highlight newly on, toggledOff is false and the controller selects 2 with the
     * current adapter. Clicking highlight again turns it off while it is still selectedButton, so
     * toggledOff is true, the controller deselects and the state resets. toolChanges always
     * receives the same object, so observers read its current fields.
     */
    private void selectTool(ObservableBoolean button, int tool) {
        pendingState.tool = tool;
        if (!button.get() && button == selectedButton) pendingState.toggledOff = true;
        else pendingState.toggledOff = false;
        toolChanges.setValue(pendingState);
        if (button.get()) controller.selectTool(tool, adapter);
        else if (!button.get() && button == selectedButton) {
            controller.selectTool(AnnotationController.TOOL_NONE, null);
            pendingState.reset();
        }
    }

    /**
     * Turns the previous button off, flips the given one, makes it the selected button, and tells
     * ReaderState whether a tool is now on.
     */
    private void toggleTool(ObservableBoolean button) {
        if (selectedButton != null && selectedButton != button) {
            selectedButton.set(false);
        }

        button.set(!button.get());
        selectedButton = button;
        ReaderState.getInstance().setToolSelected(selectedButton.get());
    }

    /**
     * Mutable record of the last tool choice; toggledOff is true when the latest click switched
     * the selected button off.
     */
    class AnnotationState {
        boolean toggledOff;
        int tool = AnnotationController.TOOL_NONE;
        AnnotationToolAdapter adapter;

        AnnotationState() {
            this(AnnotationController.TOOL_NONE);
        }

        private void reset() {
            tool = AnnotationController.TOOL_NONE;
            adapter = null;
        }

        public AnnotationState(int tool) {
            this(tool, null);
        }

        public AnnotationState(int tool, AnnotationToolAdapter adapter) {
            this.tool = tool;
            this.adapter = adapter;
        }
    }
}
