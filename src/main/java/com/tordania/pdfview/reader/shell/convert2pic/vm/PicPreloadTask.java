/*
 * Runnable that walks pageIndexes in order and asks ResourceUtils to extract each raw resource id
 * using the stored context.
 */
package com.tordania.pdfview.reader.shell.convert2pic.vm;

import android.content.Context;

import com.tordania.pdfview.reader.util.ResourceUtils;

class PicPreloadTask implements Runnable {

    final Convert2PicPreviewVM viewModel;
    final int[] pageIndexes;
    final Context context;

    PicPreloadTask(Convert2PicPreviewVM viewModel, int[] pageIndexes, Context context) {
        this.viewModel = viewModel;
        this.pageIndexes = pageIndexes;
        this.context = context;
    }

    @Override
    public void run() {
        for (int pageIndex : pageIndexes) {
            ResourceUtils.extractRawResource(context, pageIndex);
        }
    }
}
