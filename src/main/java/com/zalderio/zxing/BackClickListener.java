/*
 * Click handler that closes the capture screen by finishing the activity it was given.
 */
package com.zalderio.zxing;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final DefaultCaptureActivity activity;

    BackClickListener(DefaultCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
