/*
 * Validation listener that mirrors the form's validity onto the login view model, enabling login
 * only while the form is valid.
 */
package com.tordania.pdfview.user.modelview;

import com.tordania.pdfview.share.util.FormValidator;

class ToggleStateListener implements FormValidator.ValidationListener
{
    final WPSCloudLogInVM viewModel;


    ToggleStateListener(WPSCloudLogInVM wPSCloudLogInVM)
    {
        viewModel = wPSCloudLogInVM;
    }


    @Override
    public void onValidityChanged(boolean valid)
    {
        viewModel.setLoginEnabled(valid);
    }
}
