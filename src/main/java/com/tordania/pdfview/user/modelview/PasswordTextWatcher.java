/*
 * Text watcher that shows the email-clear control while the watched field is non-empty and hides
 * it once the field is emptied.
 */
package com.tordania.pdfview.user.modelview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher
{
    final WPSCloudLogInVM viewModel;


    PasswordTextWatcher(WPSCloudLogInVM wPSCloudLogInVM)
    {
        viewModel = wPSCloudLogInVM;
    }


    @Override
    public void afterTextChanged(Editable editable)
    {
        viewModel.setClearEmailVisible(editable.length() > 0);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
        // Receives the text as it was before the edit; afterTextChanged then sets the final
        // visibility from the new length.
        viewModel.setClearEmailVisible(charSequence.length() > 0);
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        TextUtils.isEmpty(charSequence);
    }
}
