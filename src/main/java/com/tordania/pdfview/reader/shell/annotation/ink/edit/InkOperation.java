/*
 * Undo entry holding copied strokes and a flag; InkAnnotationEdit replays an entry with
 * needsRefresh set by deleting the annotation, and otherwise by rewriting its strokes.
 */
package com.tordania.pdfview.reader.shell.annotation.ink.edit;

import com.tordania.pdfview.reader.shell.annotation.core.AnnotationItem;
import com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink.PenData;

import java.util.List;

public class InkOperation implements AnnotationItem {

    public boolean needsRefresh = false;

    public List<PenData> penData = null;

    public InkOperation(List<PenData> penData, boolean needsRefresh) {
        this.penData = penData;
        this.needsRefresh = needsRefresh;
    }
}
