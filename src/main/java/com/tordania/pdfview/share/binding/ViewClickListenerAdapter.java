/*
 * Wraps a plain OnClickListener in a SafeClickListener, so every click that reaches onViewClick is
 * forwarded unchanged to the wrapped listener.
 */
package com.tordania.pdfview.share.binding;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

final class ViewClickListenerAdapter extends SafeClickListener {
    final View.OnClickListener listener;

    ViewClickListenerAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onViewClick(View v) {
        listener.onClick(v);
    }
}
