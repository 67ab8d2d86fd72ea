/*
 * Mutable options for turning pages into pictures: the sorted page indexes, top and bottom image
 * paths, resolved color values, style position, bottom card flag and words, mode flag and result
 * callback. Convert2PicModelAdapter fills the image, color and style fields, and
 * ThumbnailManager's getOptions returns the instance it keeps, so every screen shares these
 * values.
 */
package com.tordania.pdfview.reader.shell.convert2pic.model;

import com.tordania.pdfview.reader.shell.convert2pic.ShareResultListener;

import java.util.Collections;
import java.util.List;

public class BottomBarAction {
    private List<Integer> pageIndexes;
    /**
     * null means the none style, which has no top image. secondLine uses null the same way for the
     * bottom image.
     */
    private String firstLine = null;
    private String secondLine = null;
    /**
     * Holds a resolved color value rather than an index, as written by applyPreset. cardIndex is
     * used the same way.
     */
    private int themeIndex = 0;
    private boolean hasBottomCard = false;
    private String[] bottomCardWords = null;
    private int cardIndex = 0;
    /**
     * Starts in long picture mode. isSelectAll and setSelectAll read and write this same flag.
     */
    private boolean longPicMode = true;
    private int styleIndex = 0;
    private ShareResultListener callback = null;

    // The preview and page select screens name the long picture mode "select all".
    public boolean isSelectAll() {
        return longPicMode;
    }

    public void setSelectAll(boolean selectAll) {
        this.longPicMode = selectAll;
    }

    public ShareResultListener getCallback() {
        return callback;
    }

    public void setStyleIndex(int index) {
        styleIndex = index;
    }

    public void setThemeIndex(final int index) {
        themeIndex = index;
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public boolean hasBottomCardEnabled() {
        return hasBottomCard;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public int getThemeIndex() {
        return themeIndex;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public List<Integer> getPageIndexes() {
        return pageIndexes;
    }

    public boolean isLongPicMode() {
        return longPicMode;
    }

    public void setCallback(final ShareResultListener l) {
        callback = l;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    public void setLongPicMode(boolean longPicMode) {
        this.longPicMode = longPicMode;
    }

    public void setHasBottomCard(boolean hasWord) {
        this.hasBottomCard = hasWord;
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered too. It must be non-null,
     * modifiable and free of null entries.
     */
    public void setPageIndexes(List<Integer> pageIndex) {
        Collections.sort(pageIndex);
        this.pageIndexes = pageIndex;
    }

    public String[] getBottomCardWords() {
        return bottomCardWords;
    }

    public void setBottomCardWords(String[] words) {
        this.bottomCardWords = words;
    }

    public void setCardIndex(int index) {
        cardIndex = index;
    }
}
