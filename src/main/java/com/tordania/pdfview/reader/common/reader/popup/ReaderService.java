/*
 * Owns a progress popup: inflates circle_progress_layout without a parent and places it in a
 * FloatingWindow for the host activity. As a Resource, acquire returns the service itself and
 * release hides the popup. show and hide check the current state first, so repeated calls change
 * nothing.
 */
package com.tordania.pdfview.reader.common.reader.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.tordania.pdfview.share.R;

public class ReaderService implements Resource {

    private FloatingWindow popup;
    private View view;

    public ReaderService(Activity host) {
        view = LayoutInflater.from(host).inflate(R.layout.circle_progress_layout, null);
        popup = new FloatingWindow(host);
        popup.setContentView(view);
    }


    @Override
    public Object acquire() {
        return getSelf();
    }

    @Override
    public void release() {
        hide();
    }

    public void hide() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void show() {
        if (!isShowing()) {
            popup.show();
        }
    }
          
    public ReaderService getSelf() {
        return this;
    }
    
}
