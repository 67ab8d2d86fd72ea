/*
 * Callable that reports File.exists for the target file. The disk check therefore happens when the
 * callable is invoked, not when it is built.
 */
package com.tordania.pdfview.reader.shell.save;

import java.io.File;
import java.util.concurrent.Callable;

class SaveAsExistsCallable implements Callable<Boolean> {
    final SaveAsFragment fragment;
    final File file;

    SaveAsExistsCallable(SaveAsFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public Boolean call() {
        return file.exists();
    }

}
