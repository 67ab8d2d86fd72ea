/*
 * Worker job for one compress mode: runs the open document's optimize into the VM's output folder,
 * using a CompressCallback that takes this task as its cancel key in pendingTasks.
 */
package com.tordania.pdfview.reader.shell.compress;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;

class CompressTask implements Runnable {
    final CompressVM vm;
    final int mode;

    CompressTask(CompressVM vm, int mode) {
        this.vm = vm;
        this.mode = mode;
    }

    @Override
    public void run() {
        DocumentManager dm = DocumentManager.getInstance();
        final PDFDocument document = dm.getDocument();
        document.optimize(mode, vm.outputDir, new CompressCallback(this, mode, this));
    }
}
