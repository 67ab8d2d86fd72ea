/*
 * A ViewModelProvider.Factory that returns null for every class asked of it; PreviewModelCache
 * creates one, but getModel does not pass it.
 */
package com.tordania.pdfview.picture.convert;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

class ViewModelFactory implements ViewModelProvider.Factory {
    final PreviewModelCache owner;

    ViewModelFactory(PreviewModelCache previewModelCache) {
        owner = previewModelCache;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> paramClass) {
        return null;
    }
}
