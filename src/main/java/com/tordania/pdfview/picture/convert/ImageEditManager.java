/*
 * Keeps one shared list of PictureData and a list of listeners, reached through getInstance, and
 * tells listeners when pictures are removed or edited. removeImage and notifyEdited go through
 * notifyListeners, which maps type 1 to onImageRemoved and 3 to onImageEdited. addImages and
 * setImages change the list without telling anyone, and onImageAdded would fire only for type 0,
 * which no method here passes. getImageCopies returns copies, so callers can change them without
 * touching the shared list.
 */
package com.tordania.pdfview.picture.convert;

import android.util.SparseArray;

import com.tordania.pdfview.picture.data.PictureData;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImageEditManager {
    public final static String logTag = "";
    /**
     * Created lazily on the first getInstance call, without locking; the public constructor also
     * allows separate managers.
     */
    private static ImageEditManager instance;
    private List<ImageEditListener> listeners;
    private List<PictureData> images;
    private SparseArray<PictureData> cache;
    private List<String> pathList;

    public interface ImageEditListener {
        void onImageRemoved(PictureData data);

        void onImageAdded(PictureData data);

        void onImageEdited(PictureData data);
    }

    public ImageEditManager() {
        images = new ArrayList<>();
        cache = new SparseArray<>();
        pathList = new ArrayList<>();
        listeners = new ArrayList<>();
    }

    public static ImageEditManager getInstance() {
        if (instance == null) {
            instance = new ImageEditManager();
        }
        return instance;
    }

    public void addListener(ImageEditListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public List<PictureData> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public int getImageCount() {
        return getImages().size();
    }

    public List<PictureData> getImageCopies() {
        List<PictureData> list = new ArrayList<>();
        for (PictureData data : images) {
            list.add(data.copy());
        }
        return list;
    }

    public void addImages(List<PictureData> data) {
        images.addAll(data);
    }

    // type: 0 添加, 1 删除, 3 编辑
    private void notifyListeners(int type, PictureData data) {
        for (ImageEditListener listener : listeners) {
            Logger.log(logTag, "type : " + type + "; orignalPath : " + data.getOriginalPath()
                    + "; editPath : " + data.getEditPath());
            // Null entries are skipped, but the log line above still runs for them.
            if (listener == null) continue;
            if(type == 0){
                listener.onImageAdded(data);
            }else if(type == 1){
                listener.onImageRemoved(data);
            }else if(type == 3){
                listener.onImageEdited(data);
            }
        }
    }

    /**
     * Removes the given listener so it gets no more events; null is ignored.
     */
    public void notifyChanged(ImageEditListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Replaces the contents in place, so a list obtained earlier from getImages sees the new
     * items; no listener is told.
     */
    public void setImages(List<PictureData> data) {
        images.clear();
        images.addAll(data);
    }

    public void notifyEdited(PictureData picture) {
        // Checked with contains, so a picture not in the list by equals is never reported.
        if(!images.contains(picture)) return;
        notifyListeners(3,picture);
    }

    public void clear() {
        if (images != null) {
            images.clear();
        }
        if (cache != null) {
            cache.clear();
        }
    }

    public void removeImage(PictureData data){
        images.remove(data);
        // Listeners are notified even when data was not in the list and remove changed nothing.
        notifyListeners(1, data);
    }

    public void removeImageAt(int index) {
        // An index at or past the size is ignored.
        if(index >= images.size()) return;
        removeImage(images.get(index));
    }
}
