/*
 * Drives the popup menu shown over a selected annotation. The popup hands built item lists to
 * onItemsBuilt, where buildMainMenu adds tagged text items by annotation type, and reports taps to
 * onItemReleased, which maps each tag to an action: delete, details, edit, font size, or a colour
 * or stroke submenu that replaces the items on the same popup. Style changes are written into the
 * shared AnnotationStyle and passed to the AnnotationHandler through onSelect; the handler also
 * supplies the type, bounds and annotation. Deletes, detail views, edits and colour and
 * ink-thickness changes are also logged through EventLogger.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.CheckLineBinding;
import com.tordania.pdfview.reader.binding.AnnotationColorPickerBinding;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.controller.drawwindow.DrawWindowManager;
import com.tordania.pdfview.reader.shell.annotation.AnnotationDimens;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.AnnotationStyle;
import com.tordania.pdfview.reader.shell.annotation.textmarkup.AnnotationHandler;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.DensityUtils;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.widgets.view.CircleColorView;
import com.tordania.pdfview.share.ui.widgets.view.check.CheckLineImgView;

import editors.ads.crypto.Logger;

public class AnnotationMenu extends AnnotationMenuBase {
    /**
     * Style edited in place by the font-size, colour and stroke actions; the click listeners read
     * it to skip unchanged values.
     */
    AnnotationStyle annotation = null;
    private Context appContext = null;
    /**
     * The colour and stroke item lists are created once, then cleared and refilled each time their
     * submenu opens.
     */
    private PopupMenu.MenuItems colorSubmenu = null;
    private AnnotationHandler<AnnotationStyle> annotationCallback = null;
    /**
     * Time of the last accepted tap in milliseconds; -1 lets the first tap through.
     */
    private long lastClickTime = -1;
    /**
     * Last bounds from the handler, reused by adjustPosition when no handler is set; empty until
     * then.
     */
    private RectF menuBounds = new RectF();
    /**
     * Popup reference from onShown; submenus open only after it is set.
     */
    private PopupMenu popupMenu;
    private PopupMenu.MenuItems strokeSubmenu = null;
    /**
     * First item list passed to buildMainMenu, shown again by the back item.
     */
    private PopupMenu.MenuItems mainMenu = null;

    private void buildMainMenu(PopupMenu.MenuItems menuItems) {
        // Only the first list is kept, so later rebuilds do not change where back returns.
        if (this.mainMenu == null) {
            this.mainMenu = menuItems;
        }
        Context context = this.renderView.getContext();
        // The negative tags are the action codes onItemReleased switches on; typewriters use their
        // own set, -982 to -977, which maps to the same actions. Types not listed, including
        // Unknown when no handler is set, get no items.
        switch (getAnnotationType()) {
            case Text:
                menuItems.addText(context.getString(R.string.pdf_annotation_detail), -990);
                menuItems.addText(context.getString(R.string.pdf_annotation_delete), -991);
                return;
            case Ink:
                menuItems.addText(context.getString(R.string.pdf_annotation_detail), -990);
                menuItems.addText(context.getString(R.string.pdf_annotation_color), -988);
                menuItems.addText(context.getString(R.string.pdf_annotation_stroke_width), -989);
                menuItems.addText(context.getString(R.string.pdf_annotation_delete), -991);
                return;
            case Underline:
            case StrikeOut:
            case Highlight:
                menuItems.addText(context.getString(R.string.pdf_annotation_detail), -990);
                menuItems.addText(context.getString(R.string.pdf_annotation_color), -988);
                menuItems.addText(context.getString(R.string.pdf_annotation_delete), -991);
                return;
            case FreeTextTypewriter:
                menuItems.addText(context.getString(R.string.pdf_annotation_detail), -982);
                menuItems.addText(context.getString(R.string.pdf_annotation_edit), -981);
                menuItems.addText(context.getString(R.string.pdf_annotation_font_decrease), -978);
                menuItems.addText(context.getString(R.string.pdf_annotation_font_increase), -979);
                menuItems.addText(context.getString(R.string.pdf_annotation_color), -980);
                menuItems.addText(context.getString(R.string.pdf_annotation_delete), -977);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        this.menuBounds = null;
        this.popupMenu = null;
        this.mainMenu = null;
        this.strokeSubmenu = null;
        this.colorSubmenu = null;
    }

    public AnnotationMenu(PDFRenderView_Logic renderView, AnnotationStyle annotation, AnnotationHandler<AnnotationStyle> onAnnotationListener) {
        super(renderView);
        setAnnotation(onAnnotationListener, annotation);
        // The application context supplies the analytics label strings.
        this.appContext = renderView.getContext().getApplicationContext();
    }

    @Override
    public void onItemsBuilt(PopupMenu.MenuItems popupMenu) {
        buildMainMenu(popupMenu);
    }

    @Override
    public boolean adjustPosition(Point showPoint, Rect edge) {
        // Fresh bounds come from the handler when one exists; otherwise the last bounds, empty at
        // first, are used.
        if (this.annotationCallback != null) {
            this.menuBounds = this.annotationCallback.getBounds();
        }
        // Returning false means there is nothing to anchor the menu to.
        if (this.menuBounds == null || this.menuBounds.isEmpty()) {
            Logger.warn("AnnotationMenu", "calcShowPoint: mRectF is null or empty");
            return false;
        }
        RectF screen = DrawWindowManager.getInstance().getBounds();
        // Lifts the anchor 17 dp above the annotation's top edge.
        float offset = DensityUtils.getDensity() * 17.0f;
        edge.set((int) this.menuBounds.left, (int) this.menuBounds.top, (int) this.menuBounds.right, (int) this.menuBounds.bottom);
        float screenWidth = screen.width();
        float screenHeight = screen.height();
        // Example: bounds 100,200,300,260 at density 2 give an offset of 34 and showPoint (200,
        // 166), each coordinate kept between zero and the window size; a top of 20 gives y =
        // max(0, -14) = 0.
        float popupX = (float) Math.max(0, edge.centerX());
        float popupY = Math.max(0.0f, ((float) edge.top) - offset);
        showPoint.set((int) Math.min(screenWidth, popupX), (int) Math.min(screenHeight, popupY));
        return true;
    }

    public void onItemReleased(int tag) {
        // The first tap always passes, since lastClickTime starts at -1.
        long clickTime = System.currentTimeMillis();
        // Taps closer than 300 ms to the previous one are ignored.
        if (Math.abs(clickTime - this.lastClickTime) >= 300) {
            this.lastClickTime = clickTime;
            // Font-size taps keep the menu open so the size can be stepped repeatedly; every other
            // tag, the submenu and back tags included, calls dismiss before its action.
            if (!(tag == -979 || tag == -978)) {
                dismiss();
            }
            // Detail tags work on any annotation; all other actions run only when AnnotationUtil
            // does not class the type as read-only.
            if (-990 == tag || -982 == tag || !AnnotationUtil.isReadOnlyType(this.annotationCallback.getType())) {
                switch (tag) {
                    case -991:
                    case -977:
                        reportDelete();
                        closeAnnotation();
                        return;
                    case -990:
                    case -982:
                        reportDetailClick();
                        showProperties();
                        return;
                    case -989:
                        showStrokeMenu();
                        return;
                    case -988:
                    case -980:
                        showColorMenu();
                        return;
                    case -987:
                        backToMainMenu();
                        return;
                    case -981:
                        EventLogger.logEventWithResource("reading", "annotation", R.string.als_annotation_typewriter_edit);
                        editAnnotation();
                        return;
                    // Increase adds 2 and decrease subtracts 2; changeFontSize clamps the result.
                    case -979:
                        changeFontSize(2.0f);
                        return;
                    case -978:
                        changeFontSize(-2.0f);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public void onItemComplete() {
    }

    public void onShown(PopupMenu menu) {
        this.popupMenu = menu;
    }

    public boolean hasSelectionAnchor() {
        return false;
    }

    private void setAnnotation(AnnotationHandler<AnnotationStyle> listener, AnnotationStyle annotation) {
        this.annotationCallback = listener;
        this.annotation = annotation;
    }

    private void showColorMenu() {
        if (this.colorSubmenu == null) {
            this.colorSubmenu = new PopupMenu.MenuItems();
        }
        // The list is cleared so items do not pile up across openings; its first item is the back
        // arrow, tag -987, which leads to backToMainMenu.
        this.colorSubmenu.clear();
        this.colorSubmenu.addImageWithTint(R.drawable.public_back, -987, R.color.white);
        // Nothing is shown before onShown has supplied the popup.
        if (this.popupMenu != null) {
            int arrayId = 0;
            // The palette resource is picked by annotation type.
            if (isTypewriter()) {
                arrayId = R.array.pdf_annotation_type_writer_color_array;
            } else if (isInk()) {
                arrayId = R.array.pdf_annotation_ink_color_array;
            } else if (isTextMarkup()) {
                arrayId = R.array.pdf_annotation_text_markup_color_array;
            }
            this.colorSubmenu.addView(createColorMenuView(arrayId));
            this.popupMenu.showWithDividers(this.colorSubmenu);
        }
    }

    private void backToMainMenu() {
        if (this.popupMenu != null) {
            // Restores the first main list saved by buildMainMenu.
            this.popupMenu.showItems(this.mainMenu);
        }
    }

    private void showStrokeMenu() {
        if (this.strokeSubmenu == null) {
            this.strokeSubmenu = new PopupMenu.MenuItems();
        }
        // Refilled the same way as the colour submenu, starting with the back arrow.
        this.strokeSubmenu.clear();
        this.strokeSubmenu.addImageWithTint(R.drawable.public_back, -987, R.color.white);
        if (this.popupMenu != null) {
            this.strokeSubmenu.addView(createStrokeMenuView());
            this.popupMenu.showWithDividers(this.strokeSubmenu);
        }
    }

    private void changeFontSize(float size) {
        // Only typewriter annotations have a font size here.
        if (isTypewriter()) {
            this.annotation.fontSize += size;
            // Clamps to 8..36: 35 + 2 = 37 becomes 36, and 9 - 2 = 7 becomes 8.
            if (this.annotation.fontSize > 36.0f) {
                this.annotation.fontSize = 36.0f;
            }
            if (this.annotation.fontSize < 8.0f) {
                this.annotation.fontSize = 8.0f;
            }
            // Each step is saved at once through the handler.
            saveAnnotation(this.annotation);
        }
    }

    private View createColorMenuView(int colorRes) {
        View colorMenuView = View.inflate(this.renderView.getContext(), R.layout.pdf_annotation_menu_color_choice, null);
        AnnotationColorPickerBinding colorPicker = (AnnotationColorPickerBinding) DataBindingUtil.bind(colorMenuView);
        View.OnClickListener onClickListener = new ColorClickListener(this, colorPicker);
        // Palette colours fill the swatches in order, all sharing one listener.
        int[] colors = BaseApplication.getInstance().getResources().getIntArray(colorRes);
        CircleColorView[] circleColorViews = new CircleColorView[]{colorPicker.colorView0, colorPicker.colorView1, colorPicker.colorView2, colorPicker.colorView3, colorPicker.colorView4};
        for (int i = 0; i < colors.length; i++) {
            circleColorViews[i].setColor(colors[i]);
            circleColorViews[i].setOnClickListener(onClickListener);
        }
        // Marks the swatch that matches the current colour.
        updateColorSelection(colorPicker, this.annotation.color);
        return colorMenuView;
    }

    void updateColorSelection(AnnotationColorPickerBinding binding, int color) {
        // Exact int comparison of the colour value; if no swatch matches, none is selected.
        binding.colorView0.setSelected(binding.colorView0.getColor() == color);
        binding.colorView1.setSelected(binding.colorView1.getColor() == color);
        binding.colorView2.setSelected(binding.colorView2.getColor() == color);
        binding.colorView3.setSelected(binding.colorView3.getColor() == color);
        binding.colorView4.setSelected(binding.colorView4.getColor() == color);
    }

    final void reportColorChange(int newColor) {
        String itemName = null;
        if (isInk()) {
            itemName = this.appContext.getString(R.string.als_annotation_inkcolor);
        } else if (isHighlight()) {
            itemName = this.appContext.getString(R.string.als_annotation_highlightcolor);
        } else if (isStrikeOut()) {
            itemName = this.appContext.getString(R.string.als_annotation_strikethroughcolor);
        } else if (isUnderline()) {
            itemName = this.appContext.getString(R.string.als_annotation_underlinecolor);
        } else if (isTypewriter()) {
            itemName = this.appContext.getString(R.string.als_annotation_typewritercolor);
        }
        // Example: colour 0xFFFF0000 is logged as the label followed by ": ffff0000".
        String eventValue = itemName + ": " + Integer.toHexString(newColor);
        EventLogger.logEvent("reading", "annotation", eventValue);
    }

    final void updateAnnotationColor(int color) {
        // Only ink, typewriter and text-markup annotations take a colour; any other type only logs
        // a warning.
        if (isInk() || isTypewriter() || isTextMarkup()) {
            this.annotation.color = color;
            saveAnnotation(this.annotation);
            return;
        }
        Logger.warn("AnnotationMenu", "updateAnnotationColor: is unknown type ");
    }

    private View createStrokeMenuView() {
        View strokeMenuView = View.inflate(this.renderView.getContext(), R.layout.pdf_annotation_menu_ink_stroke_width_choice, null);
        CheckLineBinding strokeBinding = (CheckLineBinding) DataBindingUtil.bind(strokeMenuView);
        // Init comes first because updateStrokeViews compares the width with each view's line
        // stroke set here.
        initStrokeViews(strokeBinding);
        updateStrokeViews(strokeBinding, this.annotation.strokeWidth);
        // All four views share one listener, which finds the width from the tapped view's tag.
        View.OnClickListener onClickListener = new StrokeWidthClickListener(this, strokeBinding);
        strokeBinding.strokeView0.setOnClickListener(onClickListener);
        strokeBinding.strokeView1.setOnClickListener(onClickListener);
        strokeBinding.strokeView2.setOnClickListener(onClickListener);
        strokeBinding.strokeView3.setOnClickListener(onClickListener);
        return strokeMenuView;
    }

    private void initStrokeViews(CheckLineBinding binding) {
        // The four widths come from AnnotationDimens.dashPattern, the index matching the view
        // number.
        binding.strokeView0.setLineStroke(AnnotationDimens.dashPattern[0]);
        binding.strokeView1.setLineStroke(AnnotationDimens.dashPattern[1]);
        binding.strokeView2.setLineStroke(AnnotationDimens.dashPattern[2]);
        binding.strokeView3.setLineStroke(AnnotationDimens.dashPattern[3]);
    }

    private void updateStrokeView(CheckLineImgView view, float thickness) {
        // Exact float equality, so a width not in dashPattern leaves all four views unchecked.
        if (thickness == view.getLineStroke()) {
            view.check();
        } else {
            view.reset();
        }
    }

    void updateStrokeViews(CheckLineBinding binding, float width) {
        updateStrokeView(binding.strokeView0, width);
        updateStrokeView(binding.strokeView1, width);
        updateStrokeView(binding.strokeView2, width);
        updateStrokeView(binding.strokeView3, width);
    }

    void setInkStroke(float strokeWidth) {
        // Stroke width changes apply to ink only.
        if (isInk()) {
            this.annotation.strokeWidth = strokeWidth;
            saveAnnotation(this.annotation);
        }
    }

    void reportInkThickness(float thinkness) {
        if (isInk()) {
            // Logs the label followed by the width, only for ink.
            EventLogger.logEvent("reading", "annotation", this.appContext.getString(R.string.als_annotation_inkthickness) + ": " + thinkness);
        }
    }

    private void saveAnnotation(AnnotationStyle annotation) {
        // The handler's onSelect commits the edited style; with no handler nothing is passed on.
        if (this.annotationCallback != null) {
            this.annotationCallback.onSelect(annotation);
        }
    }

    private void closeAnnotation() {
        if (this.annotationCallback != null) {
            // Deletion is done by the handler; with no handler the tap does nothing.
            this.annotationCallback.delete();
        }
    }

    private void editAnnotation() {
        if (this.annotationCallback != null) {
            this.annotationCallback.edit();
        }
    }

    private PDFAnnotation.AnnotationType getAnnotationType() {
        if (this.annotationCallback == null) {
            // Without a handler the type is Unknown, so every is-type check returns false.
            return PDFAnnotation.AnnotationType.Unknown;
        }
        return this.annotationCallback.getType();
    }

    private boolean isTextMarkup() {
        // Highlight, strike-out and underline share one palette and one main-menu layout.
        return getAnnotationType() == PDFAnnotation.AnnotationType.Highlight || getAnnotationType() == PDFAnnotation.AnnotationType.StrikeOut || getAnnotationType() == PDFAnnotation.AnnotationType.Underline;
    }

    private boolean isUnderline() {
        return getAnnotationType() == PDFAnnotation.AnnotationType.Underline;
    }

    private boolean isStrikeOut() {
        return getAnnotationType() == PDFAnnotation.AnnotationType.StrikeOut;
    }

    private boolean isHighlight() {
        return getAnnotationType() == PDFAnnotation.AnnotationType.Highlight;
    }

    private boolean isTypewriter() {
        return getAnnotationType() == PDFAnnotation.AnnotationType.FreeTextTypewriter;
    }

    private boolean isInk() {
        return getAnnotationType() == PDFAnnotation.AnnotationType.Ink;
    }

    private void showProperties() {
        // Details need both a handler and an annotation from it.
        if (this.annotationCallback != null && this.annotationCallback.getAnnotation() != null) {
            AnnotationUtil.showAnnotationDetail(this.annotationCallback.getAnnotation());
        }
    }

    private void reportDetailClick() {
        // The label is chosen by type; detail, delete and colour events each use their own label
        // per type.
        String itemName = null;
        if (isInk()) {
            itemName = this.appContext.getString(R.string.als_annotation_inkdetail);
        } else if (isHighlight()) {
            itemName = this.appContext.getString(R.string.als_annotation_highlightdetail);
        } else if (isStrikeOut()) {
            itemName = this.appContext.getString(R.string.als_annotation_strikethroughdetail);
        } else if (isUnderline()) {
            itemName = this.appContext.getString(R.string.als_annotation_underlinedetail);
        } else if (isTypewriter()) {
            itemName = this.appContext.getString(R.string.als_annotation_typewriterdetail);
        }
        EventLogger.logEvent("reading", "annotation", itemName);
    }

    private void reportDelete() {
        String itemName = null;
        if (isInk()) {
            itemName = this.appContext.getString(R.string.als_annotation_deleteink);
        } else if (isHighlight()) {
            itemName = this.appContext.getString(R.string.als_annotation_deletehighlight);
        } else if (isStrikeOut()) {
            itemName = this.appContext.getString(R.string.als_annotation_deleteStrikethrough);
        } else if (isUnderline()) {
            itemName = this.appContext.getString(R.string.als_annotation_deleteunderline);
        } else if (isTypewriter()) {
            itemName = this.appContext.getString(R.string.als_annotation_typewriterdelete);
        }
        EventLogger.logEvent("reading", "annotation", itemName);
    }
}
