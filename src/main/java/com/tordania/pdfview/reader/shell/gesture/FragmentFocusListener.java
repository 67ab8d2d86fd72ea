/*
 * Reapplies the fragment's display settings each time the drawing layout's window gains focus,
 * just as onResume does. Losing focus does nothing.
 */
package com.tordania.pdfview.reader.shell.gesture;

import android.view.View;

class FragmentFocusListener implements View.OnFocusChangeListener {
    final GestureFragment fragment;

    FragmentFocusListener(GestureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) fragment.getSettingsManager().getDisplaySettings().apply();
    }
}
