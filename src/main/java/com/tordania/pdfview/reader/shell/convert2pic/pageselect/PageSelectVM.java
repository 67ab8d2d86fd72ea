/*
 * Page-level view model that holds the current page's check trigger and handles back navigation.
 * It reaches the fragment only through a SoftReference, so the fragment can still be collected.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pageselect;

import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;
import android.support.v4.app.FragmentActivity;

import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;

import editors.ads.crypto.Logger;

import java.lang.ref.SoftReference;

public class PageSelectVM extends AndroidViewModel {
    private SoftReference<PageSelectFragment> fragmentRef = null;

    /**
     * Used as a trigger: CurrentPageCheckCallback toggles the current page on each change and
     * never reads the value, so true does not mean every page is selected.
     */
    public ObservableBoolean selectAll = new ObservableBoolean(false);

    public PageSelectVM(PageSelectFragment fragment) {
        super(fragment.getActivity().getApplication());
        fragmentRef = new SoftReference<>(fragment);
    }

    /**
     * Returns null if the fragment has been collected or its activity is not a
     * BaseFragmentActivity.
     */
    private BaseFragmentActivity getFragmentActivity() {
        if (fragmentRef != null && fragmentRef.get() != null) {
            FragmentActivity activity = fragmentRef.get().getActivity();
            if (activity instanceof BaseFragmentActivity) {
                return (BaseFragmentActivity) activity;
            }
        }

        Logger.debug("ThumbnailVM", "getActivity is null");
        return null;
    }

    public void goBack() {
        BaseFragmentActivity activity = getFragmentActivity();
        if(activity == null) {
            return;
        }

        getFragmentActivity().onBackPressed();
    }

    /**
     * Flipping the value guarantees a real change, so every tap notifies the callback.
     */
    public void toggleSelectAll() {
        selectAll.set(!selectAll.get());
    }
}
