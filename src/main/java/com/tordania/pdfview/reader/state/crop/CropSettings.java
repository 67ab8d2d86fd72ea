/*
 * Keeps two shared crops, one for even page numbers and one for odd, in a lazily built instance
 * that onDetach discards.
 */
package com.tordania.pdfview.reader.state.crop;

import com.tordania.pdfview.reader.lifecycle.BaseController;

public class CropSettings extends BaseController {
    private static CropSettings instance;
    private CropRatio oddCrop = new CropRatio();
    private CropRatio evenCrop = new CropRatio();

    private CropSettings() {

    }

    public static synchronized CropSettings getInstance() {
        if (instance == null) {
            instance = new CropSettings();
        }
        return instance;
    }

    @Override
    protected void onDetach() {
        this.oddCrop = null;
        this.evenCrop = null;
        instance = null;
    }

    /**
     * Example: pages 0 and 2 get the even crop and page 3 gets the odd one. The stored object
     * itself is returned, so changing it changes the setting. After onDetach this returns null.
     */
    public CropRatio getCropFor(int pageNum) {
        return pageNum % 2 == 0 ? this.evenCrop : this.oddCrop;
    }
}
