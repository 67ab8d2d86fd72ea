/*
 * Hands out PreviewModel objects by string key and remembers each one in a process-wide map held
 * by a lazily created singleton. The first getModel for a key takes the model from the given
 * activity's ViewModelProviders and stores it. Later calls for that key return the stored model,
 * whichever activity asks. clearAll empties every model's pictures and items, forgets the models
 * and drops the singleton.
 */
package com.tordania.pdfview.picture.convert;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.data.PreviewModel;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片编辑缓存
 */

public class PreviewModelCache {
    public final static String logTag = "";

   private HashMap<String, PreviewModel> modelMap;
    private ArrayList<PreviewListener> listeners;
    private ViewModelProvider.Factory factory;
    private static PreviewModelCache instance;

    public PreviewModelCache() {
        modelMap = new HashMap<>();
        listeners = new ArrayList<>();
        factory = new ViewModelFactory(this);
    }

    public static PreviewModelCache getInstance() {
        if (instance == null) {
            instance = new PreviewModelCache();
        }
        return instance;
    }

    public PreviewModel getModel(FragmentActivity fragmentActivity, Class clazz) {
        if (clazz == null) return null;
        // The class's simple name is the key, so two classes with the same simple name share one
        // model.
        return getModel(fragmentActivity, clazz.getSimpleName());
    }

    public PreviewModel getModel(FragmentActivity fragmentActivity, String key) {

        Logger.log(logTag, "get  key : " + key);
        PreviewModel previewModel = modelMap.get(key);
        if (previewModel == null) {
            previewModel =  ViewModelProviders.of(fragmentActivity).get(key, PreviewModel.class);
            previewModel.setKey(key);
            modelMap.put(key, previewModel);
        }
        return previewModel;
    }

    public void clearAll() {
        for (PreviewModel model : modelMap.values()) {
            clearModel(model);
        }
        modelMap.clear();
        // Dropping the instance makes the next getInstance build a fresh cache; callers still
        // holding this one keep an empty map.
        instance = null;
    }

    public void clearModel(PreviewModel model) {
        if(model != null){
            model.getPictures().clear();
            model.getItems().clear();
        }
    }

    public interface PreviewListener {
        void onImageAdded(PictureData data);

        void onImageRemoved(PictureData data);
    }

}
