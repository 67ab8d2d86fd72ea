/*
 * Page listener given to every jump by DocumentPresenter; for each rendered page in paged or
 * scroll mode, it passes the presenter's activity and the DocumentManager path to applyStatus, and
 * render failures get no handling.
 */
package com.tordania.pdfview.reader.open;

import android.app.Activity;
import android.content.Context;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.view.PageView.PageListener;

class ReadStateListener implements PageListener {
    final DocumentPresenter owner;

    ReadStateListener(DocumentPresenter presenter) {
        this.owner = presenter;
    }

    private void applyStatus(Context context, String password) {}

    @Override
    public void onPageRendered(int pageNum) {
        // In other modes, the call is skipped.
        if (DeviceCapabilities.getInstance().isPagedMode() ||
                DeviceCapabilities.getInstance().isScrollMode()) {
            Activity ctx = owner.activity;
            applyStatus(ctx, DocumentManager.getInstance().getPath());
        }
    }

    @Override
    public void onPageFailed(int pageNum) {
    }
}
