/*
 * Holds direct references to the views of an annotation screen, such as a toolbar, a drawing
 * canvas with a SketchPadView, tool and color rows and a width seek bar, so callers use these
 * fields instead of looking views up. A subclass passes every view, already resolved from the
 * inflated layout, to the constructor, which stores each one in a public final field. The bound
 * AnnotationVM sits in a protected @Bindable field, and its setter is left abstract for that
 * subclass to supply.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.annotation.AnnotationVM;
import com.tordania.pdfview.reader.shell.annotation.SketchPadView;

public abstract class AnnotationBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final LinearLayout penLayout;

    public final LinearLayout eraserLayout;

    public final ImageView penIcon;

    public final ImageView eraserIcon;

    public final LinearLayout colorLayout;

    public final AppCompatSeekBar widthSeekBar;

    public final RelativeLayout toolbarLayout;

    public final TextView titleView;

    public final ImageView undoButton;

    public final ImageView redoButton;

    public final ImageView clearButton;

    public final View divider;

    public final RecyclerView colorList;

    public final ImageView saveButton;

    public final RelativeLayout canvasLayout;

    public final SketchPadView sketchPad;

    public final RelativeLayout bottomLayout;

    public final RelativeLayout topLayout;

    public final LinearLayout shapeLayout;

    public final LinearLayout textLayout;

    public final TextView doneText;

    public final ImageView shareButton;

    public final ImageView moreButton;

    @Bindable
    protected AnnotationVM annotationVM;

    /**
     * The first three arguments go straight to ViewDataBinding, where _localFieldCount sizes the
     * table of observable registrations. Each view argument after them is assigned to the field of
     * the same name and cannot be replaced later, because the fields are final.
     */
    protected AnnotationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, LinearLayout penLayout, LinearLayout eraserLayout, ImageView penIcon, ImageView eraserIcon, LinearLayout colorLayout, AppCompatSeekBar widthSeekBar, RelativeLayout toolbarLayout, TextView titleView, ImageView undoButton, ImageView redoButton, ImageView clearButton, View divider, RecyclerView colorList, ImageView saveButton, RelativeLayout canvasLayout, SketchPadView sketchPad, RelativeLayout bottomLayout, RelativeLayout topLayout, LinearLayout shapeLayout, LinearLayout textLayout, TextView doneText, ImageView shareButton, ImageView moreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.penLayout = penLayout;
        this.eraserLayout = eraserLayout;
        this.penIcon = penIcon;
        this.eraserIcon = eraserIcon;
        this.colorLayout = colorLayout;
        this.widthSeekBar = widthSeekBar;
        this.toolbarLayout = toolbarLayout;
        this.titleView = titleView;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.clearButton = clearButton;
        this.divider = divider;
        this.colorList = colorList;
        this.saveButton = saveButton;
        this.canvasLayout = canvasLayout;
        this.sketchPad = sketchPad;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.shapeLayout = shapeLayout;
        this.textLayout = textLayout;
        this.doneText = doneText;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
    }

    /**
     * Declared here so code that holds only this abstract type can bind a view model; the concrete
     * class decides how the value is stored and applied to the views.
     */
    public abstract void setAnnotationVM(AnnotationVM vm);

}
