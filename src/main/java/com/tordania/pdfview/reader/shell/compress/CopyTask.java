/*
 * Copies a mode's compress output to its save path on a pool thread and reports progress through
 * ProgressListener. Any existing file at the path is replaced. The copy is deleted if the VM was
 * destroyed during the copy; otherwise its path becomes resultPath, which sharing and opening
 * need.
 */
package com.tordania.pdfview.reader.shell.compress;

import java.io.File;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.Logger;

class CopyTask implements Runnable {
    final CompressVM vm;
    final String path;
    final File sourceFile;
    final int mode;
    final CompressVM.CompressResult result;

    CopyTask(CompressVM vm, String path, File sourceFile, int mode, CompressVM.CompressResult result) {
        this.vm = vm;
        this.path = path;
        this.sourceFile = sourceFile;
        this.mode = mode;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            final File copy = new File(path);
            if (copy.exists()) {
                copy.delete();
            }
            Logger.debug(vm.TAG, "Copy to: " + copy.getAbsolutePath());
            FileCopier.copyFileWithProgress(sourceFile.getAbsolutePath(), copy.getAbsolutePath(), new ProgressListener(this));
            if (vm.destroyed) {
                copy.delete();
            } else {
                if (copy.exists()) {
                    result.resultPath = copy.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            // Errors are only logged, so a failed copy leaves resultPath unset and share and open
            // stay no-ops.
            Logger.debug(vm.TAG, e);
        }
    }
}
