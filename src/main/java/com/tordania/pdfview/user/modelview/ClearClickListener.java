/*
 * Click handler that asks the login view model to clear the email field. It holds no state beyond
 * that model reference.
 */
package com.tordania.pdfview.user.modelview;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{
    final WPSCloudLogInVM viewModel;


    ClearClickListener(WPSCloudLogInVM wPSCloudLogInVM)
    {
        viewModel = wPSCloudLogInVM;
    }


    @Override
    public void onClick(View view)
    {
        viewModel.clearEmail();
    }
}
