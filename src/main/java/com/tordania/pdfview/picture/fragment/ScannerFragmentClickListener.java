/*
 * Handles the two buttons of the BaseScannerFragment confirmation: both first clear
 * showConfirmOnBack, the left view reports result 1 and then repeats the activity's back press,
 * and any other view reports result 2.
 */
package com.tordania.pdfview.picture.fragment;

import android.view.View;

class ScannerFragmentClickListener implements View.OnClickListener {

    final BaseScannerFragment baseFragment;

    ScannerFragmentClickListener(BaseScannerFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    public void onClick(View view) {
        baseFragment.showConfirmOnBack = false;
        if (view == baseFragment.getLeftView()) {
            baseFragment.onDialogResult(1);
            baseFragment.getActivity().onBackPressed();

        } else {
            baseFragment.onDialogResult(2);
        }
    }
}
