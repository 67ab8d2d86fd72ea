/*
 * Exposes the views of a settings view as public final fields, along with the SettingVM they are
 * bound to. The views are nine RadioButtons, five ImageViews, four plain Views, a LinearLayout, a
 * SeekBar for width and a TextView. A subclass resolves the views, passes them to the constructor
 * and supplies setViewModel. getViewModel reads back whatever view model is currently held.
 */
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

public abstract class SettingBinding extends ViewDataBinding {

    public final RadioButton radioSeventh;

    public final LinearLayout linearLayout;

    public final View view1;

    public final View view2;

    public final View view3;

    public final RadioButton radioThird;

    public final RadioButton radioFifth;

    public final RadioButton radioSecond;

    public final ImageView imageView1;

    public final SeekBar widthSeekBar;

    public final ImageView imageView2;

    public final ImageView imageSixth;

    public final ImageView imageSecond;

    public final ImageView imageThird;

    public final View view4;

    public final RadioButton radioFourth;

    public final RadioButton radioFirst;

    public final RadioButton radioNinth;

    public final TextView textFourth;

    public final RadioButton radioSixth;

    public final RadioButton radioEighth;

    @Bindable
    protected SettingVM mViewModel;

    /**
     * The 21 view arguments are not in numeric order (radioSeventh is first and radioFirst
     * seventeenth), and many share a type. A subclass that passes two of them swapped therefore
     * compiles but wires the wrong view. Each argument is stored in the field of the same name.
     */
    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount
                             , RadioButton radioSeventh
                             , android.widget.LinearLayout linearLayout
                             , android.view.View view1
                             , android.view.View view2
                             , android.view.View view3
                             , RadioButton radioThird
                             , RadioButton radioFifth
                             , RadioButton radioSecond
                             , android.widget.ImageView imageView1
                             , android.widget.SeekBar widthSeekBar
                             , android.widget.ImageView imageView2
                             , android.widget.ImageView imageSixth
                             , android.widget.ImageView imageSecond
                             , android.widget.ImageView imageThird
                             , android.view.View view4
                             , RadioButton radioFourth
                             , RadioButton radioFirst
                             , RadioButton radioNinth
                             , android.widget.TextView textFourth
                             , RadioButton radioSixth
                             , RadioButton radioEighth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioSeventh = radioSeventh;
        this.linearLayout = linearLayout;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.radioThird = radioThird;
        this.radioFifth = radioFifth;
        this.radioSecond = radioSecond;
        this.imageView1 = imageView1;
        this.widthSeekBar = widthSeekBar;
        this.imageView2 = imageView2;
        this.imageSixth = imageSixth;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.view4 = view4;
        this.radioFourth = radioFourth;
        this.radioFirst = radioFirst;
        this.radioNinth = radioNinth;
        this.textFourth = textFourth;
        this.radioSixth = radioSixth;
        this.radioEighth = radioEighth;
    }
    /**
     * Abstract, so how the model is stored and rebound is left to the subclass.
     */
    public abstract void setViewModel(SettingVM viewModel);
    /**
     * Returns mViewModel as is, without touching any binding state.
     */
    public SettingVM getViewModel() {
        return mViewModel;
    }
}
