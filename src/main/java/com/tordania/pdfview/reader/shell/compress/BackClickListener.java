/*
 * Turns a click into a back press on the fragment's activity, and does nothing when the fragment
 * has no activity.
 */
package com.tordania.pdfview.reader.shell.compress;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CompressFragment fragment;

    BackClickListener(CompressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
