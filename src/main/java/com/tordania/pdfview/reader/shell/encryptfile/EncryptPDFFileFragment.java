/*
 * Form for setting two password pairs on the open document: fileNameEdit with hintEdit, and
 * confirmPasswordEdit with passwordEdit. onViewReady builds an EncryptViewModel for the binding.
 * getStatusBarHeight then prefills both pairs from the document and attaches text, focus,
 * visibility and layout listeners. Those listeners share this fragment's binding, isPasswordValid,
 * removeChineseChars and the stored passwords to decide when binding.errorText is enabled.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.BaseEncryptFormBinding;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.common.ShellFragment;

@Route(path = "/pdf/shell/EncryptPDFFileFragment")
public class EncryptPDFFileFragment
  extends ShellFragment<BaseEncryptFormBinding>
{
    private EncryptViewModel viewModel;

    /**
     * Owner password read from the document at setup, or empty; PasswordTextWatcher compares
     * fileNameEdit against it to detect an unchanged form.
     */
    String ownerPassword = "";

    /**
     * User password read from the document, or empty; PasswordTextWatcher compares
     * confirmPasswordEdit against it the same way.
     */
    String userPassword = "";

    private void bindPasswordWatchers() {
        // On hintEdit the watcher checks against fileNameEdit and reports on hintLayout; on
        // passwordEdit it checks against confirmPasswordEdit and reports on passwordLayout.
        addConfirmWatcher(binding.hintEdit, binding.fileNameEdit, binding.hintLayout);
        addConfirmWatcher(binding.passwordEdit, binding.confirmPasswordEdit, binding.passwordLayout);
    }

    private void bindMatchWatchers() {
        // Each primary field gets a watcher that clears its confirmation and re-enables its
        // visibility checkbox when the text is replaced from the start.
        addPasswordWatcher(binding.fileNameEdit, binding.hintEdit, binding.checkBoxTwo, binding.fileNameLayout, binding.hintLayout);
        addPasswordWatcher(binding.confirmPasswordEdit, binding.passwordEdit, binding.checkBoxOne, binding.confirmLayout, binding.passwordLayout);
    }

    final boolean isPasswordValid() {
        // Each pair passes when its primary field is empty or equals its partner, and both pairs
        // must pass; for example fileNameEdit "ab", hintEdit "ab" and an empty confirmPasswordEdit
        // give true.
        return  (TextUtils.isEmpty(this.binding.confirmPasswordEdit.getText()) ||
                TextUtils.equals(this.binding.confirmPasswordEdit.getText(), this.binding.passwordEdit.getText()))
                && (TextUtils.isEmpty(this.binding.fileNameEdit.getText()) ||
                TextUtils.equals(this.binding.fileNameEdit.getText(), this.binding.hintEdit.getText()));
    }

    private void bindVisibilityToggles() {
        // checkBoxTwo toggles visibility for the first pair and checkBoxOne for the second.
        bindInputTypeToggle(binding.checkBoxTwo, new AppCompatEditText[]{binding.hintEdit, binding.fileNameEdit});
        bindInputTypeToggle(binding.checkBoxOne, new AppCompatEditText[]{binding.passwordEdit, binding.confirmPasswordEdit});
    }

    public boolean isEncrypting() {
        return this.viewModel.isEncryptingNow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_encrypt_file_fragment_layout;
    }

    @Override
    protected View getBottomView() {
        return binding.optionsRow;
    }

    @Override
    protected View getTopView() {
        return binding.hintRow;
    }

    protected void getStatusBarHeight() {
        this.ownerPassword = TextUtils.isEmpty(DocumentManager.getInstance().getDocument().getOwnerPassword()) ? "" : DocumentManager.getInstance().getDocument().getOwnerPassword();
        this.userPassword = !TextUtils.isEmpty(DocumentManager.getInstance().getDocument().getUserPassword()) ? DocumentManager.getInstance().getDocument().getUserPassword() : "";
        // A prefilled pair disables its visibility checkbox, so a stored password stays masked
        // until PasswordTextWatcher re-enables the box when the text is replaced.
        if (!TextUtils.isEmpty(this.ownerPassword)) {
            fillPasswordFields(this.ownerPassword, binding.fileNameEdit, binding.hintEdit);
            binding.checkBoxTwo.setEnabled(false);
        }
        // The user pair is filled only when it differs from the owner password, so a shared
        // password appears only in the owner fields.
        if (!TextUtils.isEmpty(this.userPassword) && !TextUtils.equals(this.ownerPassword, this.userPassword)) {
            fillPasswordFields(this.userPassword, binding.confirmPasswordEdit, binding.passwordEdit);
            binding.checkBoxOne.setEnabled(false);
        }
        binding.passwordLayout.setErrorEnabled(false);
        binding.confirmLayout.setErrorEnabled(false);
        binding.hintLayout.setErrorEnabled(false);
        binding.fileNameLayout.setErrorEnabled(false);
        // Watchers are added after the fields are filled, so prefilling does not fire them.
        bindPasswordWatchers();
        bindMatchWatchers();
        bindVisibilityToggles();
        binding.errorText.setEnabled(false);
        // Keeps the focused field in the top row above the soft keyboard.
        addLayoutListener(binding.hintRow);
    }

    private void addLayoutListener(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardScrollListener(this, view));
    }

    @Override
    protected void onViewReady(View view) {
        this.viewModel = new EncryptViewModel((PDFReader) getActivity(), binding);
        this.binding.setViewModel(this.viewModel);
        getStatusBarHeight();
        binding.errorText.setEnabled(false);
    }

    private void fillPasswordFields(String password, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2) {
        appCompatEditText.setText(password);
        appCompatEditText2.setText(password);
        // Both listener classes behave the same: each prefilled field selects all of its text when
        // tapped.
        appCompatEditText.setOnTouchListener(new SelectAllOnTouchListener(this, appCompatEditText));
        appCompatEditText2.setOnTouchListener(new SelectAllOnTouchListenerB(this, appCompatEditText2));
    }

    @Override
    protected void onBottomInsetHidden(boolean wasShown, int inset) {
        // Runs only when the inset was shown and is positive, and adds the inset to the existing
        // bottom padding; for example 8 plus a 48 inset gives 56.
        if (wasShown && inset > 0) {
            View bottomView = getBottomView();
            getBottomView().setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), bottomView.getPaddingBottom() + inset);
            getBottomView().requestLayout();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getBottomView().invalidateOutline();
            }
        }
    }

    private void addPasswordWatcher(AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatCheckBox appCompatCheckBox, TextInputLayout textInputLayout, TextInputLayout textInputLayout2) {
        appCompatEditText.addTextChangedListener(new PasswordTextWatcher(this, appCompatEditText2, appCompatCheckBox, textInputLayout, textInputLayout2));
        appCompatEditText.setOnFocusChangeListener(new PasswordFocusListener(this, appCompatEditText, textInputLayout));
    }

    private void bindInputTypeToggle(AppCompatCheckBox appCompatCheckBox, final AppCompatEditText... appCompatEditTextArr) {
        appCompatCheckBox.setOnCheckedChangeListener(new InputTypeToggleListener(this, appCompatEditTextArr));
    }

    private void addConfirmWatcher(AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, TextInputLayout textInputLayout) {
        appCompatEditText.addTextChangedListener(new ConfirmTextWatcher(this, textInputLayout, appCompatEditText2));
    }

    void removeChineseChars(Editable s) {
        if (s.length() > 0) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                // Characters with codes 19968 through 40959 inclusive are deleted in place from
                // the Editable the watcher received.
                if (c >= 19968 && c <= 40959) {
                    s.delete(i, i + 1);
                }
            }
        }
    }
}
