/*
 * Text watcher that shows the password-clear control only while the watched field has text.
 */
package com.tordania.pdfview.user.modelview;

import android.text.Editable;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher
{
    final WPSCloudLogInVM viewModel;


    LoginTextWatcher(WPSCloudLogInVM wPSCloudLogInVM)
    {
        viewModel = wPSCloudLogInVM;
    }


    @Override
    public void afterTextChanged(Editable editable)
    {
        viewModel.setClearPasswordVisible(editable.length() > 0);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
        // This runs with the old text before the edit, so afterTextChanged sets the final state.
        // For example, deleting the last character first shows the control and then hides it.
        viewModel.setClearPasswordVisible(charSequence.length() > 0);
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
    }
}
