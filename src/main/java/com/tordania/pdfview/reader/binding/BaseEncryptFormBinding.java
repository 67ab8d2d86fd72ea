/*
 * Keeps typed references to the views of a password-encryption form: an icon, two check boxes,
 * password, confirm, hint and file-name inputs with their layouts and rows, an options row and an
 * error text. A concrete subclass maps the inflated views and hands them in through the
 * constructor. It also implements setViewModel to store an EncryptViewModel in the bindable
 * viewModel field.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.encryptfile.EncryptViewModel;

public abstract class BaseEncryptFormBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatCheckBox checkBoxOne;
    @NonNull
    public final AppCompatCheckBox checkBoxTwo;
    @NonNull
    public final TextInputEditText passwordEdit;
    @NonNull
    public final TextInputEditText confirmPasswordEdit;
    @NonNull
    public final TextInputEditText hintEdit;
    @NonNull
    public final TextInputEditText fileNameEdit;
    @NonNull
    public final LinearLayout passwordRow;
    @NonNull
    public final LinearLayout confirmRow;
    @NonNull
    public final LinearLayout hintRow;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout confirmLayout;
    @NonNull
    public final TextInputLayout hintLayout;
    @NonNull
    public final TextInputLayout fileNameLayout;
    @NonNull
    public final LinearLayout optionsRow;
    @Bindable
    protected EncryptViewModel viewModel;
    @NonNull
    public final TextView errorText;

    /**
     * Arguments are matched by position only, and four TextInputEditText, four TextInputLayout and
     * four LinearLayout parameters share types, so passing two of them in swapped order still
     * compiles but puts the wrong view in a field.
     */
    protected BaseEncryptFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , AppCompatCheckBox checkBoxOne
            , AppCompatCheckBox checkBoxTwo
            , TextInputEditText passwordEdit
            , TextInputEditText confirmPasswordEdit
            , TextInputEditText hintEdit
            , TextInputEditText fileNameEdit
            , LinearLayout passwordRow
            , LinearLayout confirmRow
            , LinearLayout hintRow
            , TextInputLayout passwordLayout
            , TextInputLayout confirmLayout
            , TextInputLayout hintLayout
            , TextInputLayout fileNameLayout
            , LinearLayout optionsRow
            , TextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.hintEdit = hintEdit;
        this.fileNameEdit = fileNameEdit;
        this.passwordRow = passwordRow;
        this.confirmRow = confirmRow;
        this.hintRow = hintRow;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.hintLayout = hintLayout;
        this.fileNameLayout = fileNameLayout;
        this.optionsRow = optionsRow;
        this.errorText = errorText;
    }
    /**
     * Takes a nullable model, so the subclass has to handle a null value when it applies the model
     * to the views.
     */
    public abstract void setViewModel(@Nullable EncryptViewModel viewModel);

}
