/*
 * Contract for a cancellable job that produces pictures of type T.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pdffiles.ads;

public interface PictureGenerator<T>{
    void cancel();
    T generate() throws InterruptedException;
}
