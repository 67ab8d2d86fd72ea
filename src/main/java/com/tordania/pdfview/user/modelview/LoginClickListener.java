/*
 * Click handler that makes the login view model clear its password field, whichever view was
 * clicked.
 */
package com.tordania.pdfview.user.modelview;

import android.view.View;

class LoginClickListener implements View.OnClickListener
{
    final WPSCloudLogInVM viewModel;


    LoginClickListener(WPSCloudLogInVM wPSCloudLogInVM)
    {
        viewModel = wPSCloudLogInVM;
    }


    @Override
    public void onClick(View view)
    {
        viewModel.clearPassword();
    }
}
