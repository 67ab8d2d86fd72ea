package com.tordania.pdfview.reader.shell.annotation.textmarkup;

/**
 * The open annotation editor as the annotation list sees it: deletes the annotation it shows.
 */
public interface TextMarkupHandler {
    /**
     * Acts on the annotation the editor shows, not one chosen by the caller.
     */
    void deleteAnnotation();
}
