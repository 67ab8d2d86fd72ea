/*
 * Bottom dialog that shows whether the document has a password and lets the user either clear it
 * or open the encryption form. setupViews sets the switch from the passwords passed in, then wires
 * three listeners that share this dialog's fields. Unchecking the switch starts a background clear
 * that sets dismissBlocked. ResetDialogTask lifts the block and dismisses the dialog when the
 * clear finishes.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.BaseSwitchEncryptBinding;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.dialog.BaseDialog;

import java.lang.ref.WeakReference;

public class EncryptFileDialog
  extends BaseDialog<BaseSwitchEncryptBinding>
{
    String ownerPassword;

    /**
     * Set while a password clear runs; dismiss and ConfirmClickListener both do nothing while it
     * is true.
     */
    boolean dismissBlocked;
    /**
     * Held weakly so the dialog does not keep the reader alive; getReader returns null once the
     * reader is collected.
     */
    private WeakReference<PDFReader> readerRef;
    String password;

    public EncryptFileDialog(PDFReader pdfReader, String password, String ownerPassword) {
        super(pdfReader, R.style.ActionDialogStyle);
        this.readerRef = new WeakReference(pdfReader);
        this.password = password;
        this.ownerPassword = ownerPassword;
    }

    private void applyBottomLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParam = window.getAttributes();
        if (layoutParam != null) {
            // The dialog spans the full width and sits at the bottom.
            layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParam.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParam);
        }
    }

    final PDFReader getReader() {
        return readerRef.get();
    }

    private void bindListeners() {
        binding.switchEncrypt.setOnCheckedChangeListener(new PasswordSwitchListener(this));
        binding.openEncryptContainer.setOnClickListener(new ClearCheckClickListener(this));
        binding.switchContainer.setOnClickListener(new ConfirmClickListener(this));
    }

    final void openEncryptFragment() {
        EventTracker.getInstance().onChangePasswordClick();
        // Reuses a fragment already held by the reader and creates a new one only when none is
        // found.
        Fragment existing = getReader().findFragment(EncryptPDFFileFragment.class);
        Fragment newFragment = existing;
        if (existing == null) {
            newFragment = getReader().createFragment(EncryptPDFFileFragment.class);
        }
        getReader().replaceFragmentWithAnimation(R.id.pdf_shell_content, newFragment);
    }

    @Override
    public void dismiss() {
        if (this.dismissBlocked) {
            return;
        }
        super.dismiss();
    }

    @Override
    protected void setupViews() {
        // The switch starts checked when either password is non-empty; when both are null or empty
        // it starts off.
        if (TextUtils.isEmpty(this.password) && TextUtils.isEmpty(this.ownerPassword)) {
            this.binding.switchEncrypt.setChecked(false);
        } else {
            this.binding.switchEncrypt.setChecked(true);
        }
        // Listeners are bound after the switch is set, so the initial setChecked cannot start a
        // password clear.
        bindListeners();
        applyBottomLayout();
    }

    final void setConfirmEnabled(boolean b) {
        // Enables or disables the encrypt switch, which PasswordSwitchListener locks during a
        // clear.
        this.binding.switchEncrypt.setEnabled(b);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_encrypt_file_dialog_layout;
    }
}
