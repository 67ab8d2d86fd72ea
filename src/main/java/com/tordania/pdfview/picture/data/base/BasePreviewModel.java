/*
 * Keeps an ordered list of PictureData inside an Android ViewModel, and onCleared empties that
 * list. addPicture appends at most up to 99 entries. setPictures replaces the whole contents and
 * then calls the subclass hook onPicturesChanged. getPictures hands out the live list rather than
 * a copy, so callers that change it change the model.
 */
package com.tordania.pdfview.picture.data.base;

import android.arch.lifecycle.ViewModel;

import com.tordania.pdfview.picture.data.PictureData;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePreviewModel extends ViewModel {
    protected ArrayList<PictureData> pictures = new ArrayList<>();


    public void addPicture(PictureData picture) {
        // Once 99 pictures are held, getCount() < 99 is false and the new picture is silently
        // dropped.
        if (getCount() < 99) pictures.add(picture);
    }

    public void setPictures(List<PictureData> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        // The hook receives the caller's list argument, not this.pictures.
        onPicturesChanged(pictures);
    }

    protected abstract void onPicturesChanged(List<PictureData> pictures);

    public PictureData getPicture(int index) {
        // Any index from getCount() upward yields null instead of throwing.
        if (index < getCount()) return pictures.get(index);
        return null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clear();
    }

    public void clear() {
        pictures.clear();
    }

    public int getCount() {
        return pictures.size();
    }

    public ArrayList<PictureData> getPictures() {
        return pictures;
    }

    public boolean isEmpty() {

        return pictures == null || pictures.isEmpty();
    }
}
