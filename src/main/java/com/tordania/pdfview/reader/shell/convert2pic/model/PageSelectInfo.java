/*
 * Serializable pair of the selected page index list and the long picture mode flag. The list is
 * stored as given, and PageSelectionModel edits it in place or replaces it. For serialization to
 * succeed, the stored list must itself be serializable.
 */
package com.tordania.pdfview.reader.shell.convert2pic.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageSelectInfo implements Serializable {
    private static final long serialVersionUID = 1000L;

    private List<Integer> mSelectedPageIndexList = null;
    private boolean mIsConvert2LongPicMode = false;

    public PageSelectInfo(List<Integer> pageList, boolean isLongMode) {
        mSelectedPageIndexList = pageList;
        mIsConvert2LongPicMode = isLongMode;
    }

    public List<Integer> getSelectedPageIndexList() {
        return mSelectedPageIndexList;
    }

    public boolean isConvert2LongPicMode() {
        return mIsConvert2LongPicMode;
    }

    public void setIsConvertMode(boolean isConvertMode) {
        mIsConvert2LongPicMode = isConvertMode;
    }

    /**
     * Takes an ArrayList, which is why PageSelectionModel casts the list it builds before passing
     * it in.
     */
    public void setSelectedPageIndexList(ArrayList<Integer> mSelectedList) {
        mSelectedPageIndexList = mSelectedList;
    }

}
