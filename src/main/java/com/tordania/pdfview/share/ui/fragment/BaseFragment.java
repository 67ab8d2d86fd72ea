package com.tordania.pdfview.share.ui.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: inflates the data-bound layout of getLayoutId() and keeps its
 * binding. BaseFragmentActivity offers the back key to visible BaseFragments first.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    /**
     * Null before onCreateView, and stays null for a layout without data binding.
     */
    public T binding;

    @LayoutRes
    protected abstract int getLayoutId();

    public T getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False: the fragment manager adds the root to container itself, so the view is not added
        // twice.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // DataBindingUtil gives null for a layout without a data-binding root; such a layout is
        // inflated plainly.
        return binding != null ? binding.getRoot() : inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * @return true when the fragment consumed the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Whether the host activity saves its state while this fragment is on top.
     */
    public boolean isSaveInstanceStateEnabled() {
        return true;
    }
}
