package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.toolbar.bottombar.settings.SettingVM;

/**
 * Base binding for the settings panel. It exposes the panel's radio buttons, seek bar, icons and
 * dividers, plus the SettingVM.
 */
public abstract class SettingBinding extends ViewDataBinding {

    public final RadioButton radioButton1;

    public final LinearLayout linearLayout;

    public final View view1;

    public final View view2;

    public final View view3;

    public final RadioButton radioButton11;

    public final RadioButton radioButton12;

    public final RadioButton radioButton13;

    public final ImageView imageView1;

    public final SeekBar seekBar1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final ImageView imageView9;

    public final View view4;

    public final RadioButton radioButton2;

    public final RadioButton radioButton21;

    public final RadioButton radioButton22;

    public final TextView textView;

    public final RadioButton radioButton8;

    public final RadioButton radioButton9;

    @Bindable
    protected SettingVM mViewModel;

    /**
     * There are twenty-one views of few distinct types. Reordering these parameters compiles but
     * binds the wrong widgets.
     */
    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount
                             , RadioButton radioButton1
                             , android.widget.LinearLayout linearLayout
                             , android.view.View view1
                             , android.view.View view2
                             , android.view.View view3
                             , RadioButton radioButton11
                             , RadioButton radioButton12
                             , RadioButton radioButton13
                             , android.widget.ImageView imageView1
                             , android.widget.SeekBar seekBar1
                             , android.widget.ImageView imageView2
                             , android.widget.ImageView imageView3
                             , android.widget.ImageView imageView4
                             , android.widget.ImageView imageView9
                             , android.view.View view4
                             , RadioButton radioButton2
                             , RadioButton radioButton21
                             , RadioButton radioButton22
                             , android.widget.TextView textView
                             , RadioButton radioButton8
                             , RadioButton radioButton9
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton1 = radioButton1;
        this.linearLayout = linearLayout;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.radioButton11 = radioButton11;
        this.radioButton12 = radioButton12;
        this.radioButton13 = radioButton13;
        this.imageView1 = imageView1;
        this.seekBar1 = seekBar1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView9 = imageView9;
        this.view4 = view4;
        this.radioButton2 = radioButton2;
        this.radioButton21 = radioButton21;
        this.radioButton22 = radioButton22;
        this.textView = textView;
        this.radioButton8 = radioButton8;
        this.radioButton9 = radioButton9;
    }
    public abstract void setViewModel(SettingVM viewModel);
    /**
     * Returns the model last passed to setViewModel, or null if none was set.
     */
    public SettingVM getViewModel() {
        return mViewModel;
    }
}
