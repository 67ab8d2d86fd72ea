/*
 * Fragment for the annotation toolbar panel. It wires AnnotationController, an AnnotationVM view
 * model and the sketch pad together. initView creates the view model, attaches it to the
 * controller, binds the ink and typewriter tools to the sketch pad, builds the colour list and
 * then observes the view model. The calls must run in that order, because the observers use the
 * adapter. While the panel is open, the screen is locked to portrait and the bottom bar is tracked
 * so the draw window and top layout follow the keyboard. Release and close undo the controller and
 * reader state settings.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnotationBinding;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ReaderOverlay;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.reader.settings.ReaderSettings;
import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.handler.freetext.FreeTextHandler;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink.InkLogic;
import com.tordania.pdfview.reader.shell.annotation.widget.PDFAnnotationView;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.AnnotationToolAdapter;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.SlideAdapter;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.SlideParamStore;
import com.tordania.pdfview.reader.shell.toolbar.BaseToolBarFragment;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.SoftKeyboardUtil;
import com.tordania.pdfview.share.util.TaskExecutor;
import editors.ads.reader.log.Preconditions;

@Route(path = "/pdf/shell/AnnotationFragment")
public final class AnnotationFragment extends BaseToolBarFragment<AnnotationBinding>
        implements SoftKeyboardUtil.KeyboardVisibilityListener.KeyboardCallback, Runnable {

    /**
     * Passed to the slide adapter on configuration changes; starts at -1.
     */
    int selectedIndex = -1;
    SlideAdapter slideAdapter;
    AnnotationVM annotationVM;
    AnnotationToolAdapter slideCallback;
    /**
     * Keyboard height in pixels, or 0 while the keyboard is hidden; set by the keyboard callbacks.
     */
    private int keyboardHeight;
    /**
     * Stays null until onAttachContext runs, and while null, updateTranslation does nothing.
     */
    private Context attachedContext;


    @Override
    protected int getLayoutId() {
        return R.layout.pdf_annotation_fragment;
    }

    @Override
    protected View getBottomBarView() {
        return binding.eraserLayout;
    }

    @Override
    protected View getTopBarView() {
        return binding.textLayout;
    }

    @Override
    public void onClose() {
        super.onClose();
        // Detaches the view model and canvas from the controller and restores the reader state
        // flags changed by the panel.
        AnnotationController.getInstance().attachListener(null, null);
        ReaderState.getInstance().setEnabled(true);
        ReaderState.getInstance().setInAnimation(false);
        ReaderState.getInstance().setPanelVisible(false);
        ReaderState.getInstance().setAnnotationActive(false);
        annotationVM = null;
    }

    @Override
    public boolean onBackPressed() {
        PDFAnnotationView annotationView =
                OverlayManager.getInstance().getOverlay().getAnnotationView();
        // The editor gets the first chance to consume Back. If it closes nothing, the view model's
        // selected tool decides, and true means Back was handled.
        return (annotationView != null && annotationView.closeEditor())
                || annotationVM.applySelectedTool();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (slideAdapter != null) {
            slideAdapter.setAnnotationType(selectedIndex);
            slideAdapter.refreshItems();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ReaderState.getInstance().setInAnimation(true);
        // Expects the host activity to be a PDFReader.
        annotationVM = new AnnotationVM((PDFReader) getActivity());
        binding.setAnnotationVM(annotationVM);

        // The view model and canvas must be attached before the change dispatch at the end of this
        // method.
        AnnotationController.getInstance().attachListener(annotationVM, binding.canvasLayout);
        AnnotationController.getInstance().setEventListener(annotationVM);

        bindAnnotationViews();
        // setupRecycler must run before observeViewModel, which sets a listener on the adapter it
        // creates.
        setupRecycler();
        observeViewModel();
        setupSeekBar();

        SoftKeyboardUtil.KeyboardVisibilityListener.attach(getActivity(), this);

        AnnotationController.getInstance().dispatchAnnotationChange();
    }

    private void bindAnnotationViews() {
        AnnotationHandler inkLogic = AnnotationController.getInstance().getToolAt(AnnotationController.TOOL_INK);
        // Each tool is bound only if the controller returns the expected handler type.
        if (inkLogic instanceof InkLogic) {
            ((InkLogic) inkLogic).attachView(binding.sketchPad);
        }

        AnnotationHandler freeTextHandler = AnnotationController.getInstance().getToolAt(AnnotationController.TOOL_TYPEWRITER);
        if (freeTextHandler instanceof FreeTextHandler) {
            ((FreeTextHandler) freeTextHandler).setSketchPad(binding.sketchPad);
        }
    }

    private void setupSeekBar() {
        // Param 1 is the ink tool's stored settings, and its width drives the seek bar.
        AnnotationToolAdapter inkCallback = SlideParamStore.getInstance().getParam(1);
        Preconditions.logValue(inkCallback);
        int currentWidth = inkCallback.width;
        // Seek bar progress is width / 10 - 1; for example, a width of 30 gives progress 2.
        binding.widthSeekBar.setProgress(currentWidth / 10 - 1);
        annotationVM.thickness.set(currentWidth);
        binding.widthSeekBar.setOnSeekBarChangeListener(new InkThicknessListener(this));
        annotationVM.eraserSelected.addOnPropertyChangedCallback(new AnnotationVisibilityCallback(this));
    }

    private void observeViewModel() {
        annotationVM.getToolChanges().observe(this, new AnnotationStateObserver(this));
        annotationVM.getUndoAvailability().observe(
                this, new PanelRefreshObserver(this));
        annotationVM.getAnnotationAvailability().observe(
                this,
                new PanelVisibilityObserver(this));
        annotationVM.getCompleteEvents().observe(
                this, new PanelUpdateObserver(this));

        slideCallback = new AnnotationToolAdapter();
        // Item selections in the colour list are sent to a listener that holds this fragment.
        slideAdapter.setOnItemSelectedListener(new SlideSelectionListener(this));
    }

    private void setupRecycler() {
        slideAdapter = new SlideAdapter(getContext());
        binding.colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.colorList.setAdapter(slideAdapter);
    }

    @Override
    public void onPanelShown() {
        super.onPanelShown();
        // The share button is shown only when the controller reports a supported language.
        getBinding().shareButton.setVisibility(
                AnnotationController.getInstance().isSupportedLanguage() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPanelCreated(Bundle savedInstanceAnnotationType) {
        super.onPanelCreated(savedInstanceAnnotationType);
        postLayoutUpdate();
        AnnotationController.getInstance().setMode(2);
        // lock to portrait while annotating
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void postLayoutUpdate() {
        // A zero delay still defers run() until after the current pass, so the bottom bar's bounds
        // are final when it is read.
        TaskExecutor.getInstance().postDelayed(this, 0L);
    }

    @Override
    public void onLayoutChange(View v,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {
        super.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        // Every layout change of the panel re-posts the draw window update.
        postLayoutUpdate();
    }

    @Override
    public void run() {
        // anchor spans the bottom bar, starting above the keyboard while it is shown
        View v = new View(getActivity());
        v.setLeft(getBinding().eraserLayout.getLeft());
        v.setTop(keyboardHeight == 0 ? getBinding().eraserLayout.getTop() :
                com.tordania.pdfview.share.DensityUtils.getScreenHeight() - keyboardHeight);
        v.setRight(getBinding().eraserLayout.getRight());
        v.setBottom(getBinding().eraserLayout.getBottom());
        updateDrawWindow(v, 4);
    }

    @Override
    public void onKeyboardShown(int height) {
        keyboardHeight = height;
        // Keyboard show and hide both recompute the top layout offset.
        updateTranslation();
    }

    @Override
    public void onKeyboardHidden() {
        keyboardHeight = 0;
        updateTranslation();
    }

    @Override
    public void onAttachContext(Context context) {
        super.onAttachContext(context);
        attachedContext = context;
    }

    private void updateTranslation() {
        if (attachedContext == null) {
            return;
        }
        if (keyboardHeight > 0) {
            // Lifts the top layout by the keyboard height less the bottom bar height; for example,
            // a 150 px bar and an 800 px keyboard give -650.
            getBinding().topLayout.setTranslationY(getBottomBarView().getHeight() - keyboardHeight);
        } else {
            // With no keyboard, the top layout copies the bottom bar's own translation.
            getBinding().topLayout.setTranslationY(getBottomBarView().getTranslationY());
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Leaves annotation mode: clears the animation flag, drops the tool, returns to read mode
        // and cancels any pending run().
        ReaderState.getInstance().setInAnimation(false);
        // the tool in use commits what it drew before read mode drops the tools
        AnnotationController.getInstance().selectTool(AnnotationController.TOOL_NONE, null);
        AnnotationController.getInstance().setMode(AnnotationController.MODE_READ);
        // Without this removal, a run() posted by a late layout change could still fire after
        // release.
        TaskExecutor.getInstance().removeCallback(this);
        ReaderSettings state = ReaderState.getInstance().getReaderState();
        if (state.isRotationLocked()) {
            // rotation locked, restore the saved orientation
            setOrientation(state.getScrollOrientation());
        } else {
            // rotation unlocked, hand off control back to the Activity
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private void setOrientation(int orientation) {
        ReaderOverlay overlay = OverlayManager.getInstance().getOverlay();
        // Does nothing when there is no overlay, no reader activity, or the activity is finishing.
        if (overlay != null) {
            Activity activity = overlay.getReader();
            if (activity != null && !(activity.isFinishing())) {
                activity.setRequestedOrientation(orientation);
            }
        }
    }

    @Override
    public void applyTheme() {
        int themeColor = ThemeManager.getThemeColor(R.styleable.reader_window_icon_color);
        annotationVM.colorState.set(themeColor);
        getBinding().divider.setBackgroundColor(
                ThemeManager.getThemeColor(R.styleable.reader_window_background_color));
        getBinding().shapeLayout.setBackgroundColor(
                ThemeManager.getThemeColor(R.styleable.reader_window_background_color));
        getBinding().penLayout.setBackgroundColor(
                ThemeManager.getThemeColor(R.styleable.reader_window_background_color));
        int radius = DensityUtils.dpToPx(getContext(), 4);
        // Eight radii give x and y values for all four corners, 4 dp each.
        RoundRectShape roundRectShape = new RoundRectShape(
                new float[]{radius, radius, radius, radius, radius, radius,
                        radius, radius}, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(ThemeManager.getThemeColor(R.styleable.reader_window_background_color));
        getBinding().bottomLayout.setBackground(drawable);

        ThemeManager.tintTextViewsWithColor(themeColor, themeColor, new TextView[]{});

        ThemeManager.tintImageViews(ThemeManager.getThemeColor(R.styleable.reader_window_icon_color),
                new ImageView[]{});
        // The adapter gets the current background mode so its items can match the theme.
        slideAdapter.setNightTheme(ReaderState.getInstance().getReaderState().getBgMode());
    }

    @Override
    protected void onNavigationBarShown(boolean isLandscape, int buttonBar) {
        super.onNavigationBarShown(isLandscape, buttonBar);
        // Moves the top layout up by the button bar height while the navigation bar is shown.
        binding.topLayout.setTranslationY(-buttonBar);
    }

    final void hideWithAnimation() {
        Animation hideAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.annotation_slide_exit_anim);
        hideAnim.setAnimationListener(new HideAnimationListener(this));
        binding.topLayout.startAnimation(hideAnim);
    }

    private void updateToolbarVisibility(int index) {
        // The colour row is shown only for type 1.
        if (index == 1) {
            binding.colorLayout.setVisibility(View.VISIBLE);
        } else {
            binding.colorLayout.setVisibility(View.GONE);
        }
        showWithAnimation();
    }

    final void showWithAnimation() {
        if (annotationVM != null) {
            // Showing the toolbar clears both eraser selections before the enter animation.
            annotationVM.eraserSelected.set(false);
            annotationVM.inkEraserSelected.set(false);
        }
        Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.annotation_slide_enter_anim);
        showAnim.setAnimationListener(new ShowAnimationListener(this));
        binding.topLayout.startAnimation(showAnim);
    }

    void selectAnnotationType(int type, boolean skipParams) {
        // Type 0, or a type with no stored params, leaves the adapter and toolbar unchanged.
        if (type != 0 && SlideParamStore.getInstance().getParam(type) != null) {
            slideAdapter.setAnnotationType(type);
            // With skipParams true, the adapter keeps its current params instead of taking
            // slideCallback's.
            if (!skipParams) {
                slideAdapter.applyParam(slideCallback);
            }
            slideAdapter.refreshItems();
            updateToolbarVisibility(type);
        }
    }

    @Override
    protected void onNavigationBarHidden(boolean isLandscape, int buttonBar) {
        super.onNavigationBarHidden(isLandscape, buttonBar);
        binding.topLayout.setTranslationY(0);
    }

    @Override
    protected void onSlide(float alpha) {
        super.onSlide(alpha);
        // The slide value is offset by 1, so 0 gives full opacity and -1 makes the top layout
        // fully transparent.
        binding.topLayout.setAlpha(alpha + 1f);
    }

}
