package com.tordania.pdfview.reader.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ReaderOverlay;

/**
 * Opens a link (URI action) of the document in the app that views it.
 */
public class HyperlinkHandler {
    private static final HyperlinkHandler INSTANCE = new HyperlinkHandler();

    public static HyperlinkHandler getInstance() {
        return INSTANCE;
    }

    /** True when an app was started for the link. */
    public boolean handleLink(String uri) {
        ReaderOverlay overlay = OverlayManager.getInstance().getOverlay();
        // Without an activity there is no context to start from; an empty uri is refused before
        // parsing.
        if (TextUtils.isEmpty(uri) || overlay == null || overlay.getActivity() == null) {
            return false;
        }
        // The activity is the starting context, so the viewer opens in the reader's task.
        Context context = overlay.getActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
