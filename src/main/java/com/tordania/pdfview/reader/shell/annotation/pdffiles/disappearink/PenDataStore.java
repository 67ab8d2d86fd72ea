/*
 * Groups the PenData strokes of one page into a single annotation item. The page number defaults
 * to -1 until it is set. Adding strokes and reading the list are synchronized on the store, but
 * getPenDatas returns the live list itself.
 */
package com.tordania.pdfview.reader.shell.annotation.pdffiles.disappearink;

import com.tordania.pdfview.reader.shell.annotation.core.AnnotationItem;

import java.util.ArrayList;
import java.util.List;

public class PenDataStore implements AnnotationItem {

    private List<PenData> penDatas = null;
    private int pageNumber = -1;

    public PenDataStore() {
        penDatas = new ArrayList<>();
    }

    public void setPageNumber(int pageNum) {
        pageNumber = pageNum;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public synchronized void addPenData(PenData penData) {
        penDatas.add(penData);
    }

    public synchronized List<PenData> getPenDatas() {
        return penDatas;
    }

    /**
     * Replaces this store's page number and strokes with deep copies from the source. The copies
     * are built before clearing, so copying a store into itself keeps its strokes.
     */
    public void copyFrom(PenDataStore src) {
        int number = src.getPageNumber();
        pageNumber = number;
        List<PenData> datas = src.penDatas;
        List<PenData> newDatas = new ArrayList(datas.size());
        for (PenData data : datas) {
            newDatas.add(PenData.copy(data));
        }
        penDatas.clear();
        penDatas.addAll(newDatas);
    }
}
