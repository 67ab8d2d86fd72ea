package com.tordania.pdfview.document.save;

import android.arch.lifecycle.Observer;

class FragmentObserver implements Observer<Class> {

    final SaveAsActivity activity;

    FragmentObserver(SaveAsActivity activity_) {
        activity = activity_;
    }

    /**
     * Each class requested is shown once through showFragment, reusing an existing instance where
     * one is found.
     */
    @Override
    public void onChanged(Class tClass) {
        if (activity.model.takeFragmentRequest()) {
            activity.showFragment(tClass);
        }
    }
}
