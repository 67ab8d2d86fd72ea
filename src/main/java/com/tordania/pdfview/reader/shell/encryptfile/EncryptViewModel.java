/*
 * Holds the form binding and a soft reference to the reader, and checks the four password fields
 * on submit. Input that passes goes to an EncryptPdfTask on the IO pool. The encrypting flag is
 * set here and cleared by EncryptResultRunnable, which lets the fragment report whether an
 * encryption is in progress.
 */
package com.tordania.pdfview.reader.shell.encryptfile;

import android.arch.lifecycle.AndroidViewModel;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.BaseEncryptFormBinding;
import com.tordania.pdfview.reader.common.task.ProgressDialogHelper;
import com.tordania.pdfview.share.util.SoftKeyboardUtil;
import com.tordania.pdfview.share.util.ToastUtil;
import editors.ads.threadpool.TaskExecutor;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

public class EncryptViewModel
  extends AndroidViewModel
{
  SoftReference<PDFReader> readerRef = null;
  
  private BaseEncryptFormBinding binding;
  
  AtomicBoolean encrypting;
  
  public EncryptViewModel(PDFReader reader, BaseEncryptFormBinding paramBaseEncryptFormBinding)
  {
    super(reader.getApplication());
    readerRef = new SoftReference(reader);
    binding = paramBaseEncryptFormBinding;
    encrypting = new AtomicBoolean(false);
  }
  
  public void submitEncryption()
  {
    String ownerPassword = binding.fileNameEdit.getText().toString();
    String ownerConfirm = binding.hintEdit.getText().toString();
    String userConfirm = binding.passwordEdit.getText().toString();
    String userPassword = binding.confirmPasswordEdit.getText().toString();
    // Checks run in order and stop at the first failure: equal non-empty owner and user passwords,
    // then an owner mismatch, then a user mismatch; for example owner "abc" and user "abc" only
    // show a toast.
    if ((!TextUtils.isEmpty(ownerPassword)) && (!TextUtils.isEmpty(userPassword)) && (TextUtils.equals(ownerPassword, userPassword))) {
      ToastUtil.showLong(readerRef.get(), R.string.pdf_encrypt_pdf_reading_edit_password_same);
    } else if (!TextUtils.equals(ownerPassword, ownerConfirm))
    {
      binding.hintLayout.setPadding(0, 0, 0, 18);
      binding.hintLayout.setError(readerRef.get().getString(R.string.pdf_encrypt_pdf_password_not_same));
      hideErrorText(binding.hintLayout);
    }
    else if (!TextUtils.equals(userPassword, userConfirm))
    {
      binding.passwordLayout.setPadding(0, 0, 0, 18);
      binding.passwordLayout.setError(readerRef.get().getString(R.string.pdf_encrypt_pdf_password_not_same));
      hideErrorText(binding.passwordLayout);
    }
    else
    {
      // Both passwords may be empty at this point, so an all-empty form also reaches
      // EncryptPdfTask.
      ProgressDialogHelper.scheduleDismiss();
      encrypting.set(true);
      TaskExecutor.submitIo(new EncryptPdfTask(this, ownerPassword, userPassword));
    }
  }
  
  public boolean isEncryptingNow()
  {
    return encrypting.get();
  }
  
  public void closeReader()
  {
    SoftKeyboardUtil.hideKeyboard(readerRef.get());
    readerRef.get().onBackPressed();
  }
  
  public static void hideErrorText(TextInputLayout paramTextInputLayout)
  {
    try
    {
      // Reads a private TextInputLayout field by reflection and hides the TextView it holds; any
      // failure, such as a missing field, only prints a stack trace and leaves the error text
      // visible.
      Field field = TextInputLayout.class.getDeclaredField("l");
      field.setAccessible(true);
      ((TextView)field.get(paramTextInputLayout)).setVisibility(View.GONE);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
