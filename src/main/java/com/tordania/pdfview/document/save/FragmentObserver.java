package com.tordania.pdfview.document.save;

import android.arch.lifecycle.Observer;

class FragmentObserver implements Observer<Class> {

    final SaveAsActivity activity;

    FragmentObserver(SaveAsActivity activity_) {
        activity = activity_;
    }

    /**
     * Each class received is shown through showFragment, reusing an existing instance where one is
     * found.
     */
    @Override
    public void onChanged(Class tClass) {
        activity.showFragment(tClass);
    }
}
