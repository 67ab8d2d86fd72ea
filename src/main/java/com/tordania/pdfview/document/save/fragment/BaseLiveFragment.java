/*
 * Base for the save-as fragments that gives each one the SaveAsModel scoped to its host activity,
 * so every fragment of the same activity reads and writes one shared instance.
 */
package com.tordania.pdfview.document.save.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;

import com.tordania.pdfview.document.save.SaveAsModel;
import com.tordania.pdfview.share.ui.fragment.BaseFragment;

public abstract class BaseLiveFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    /**
     * 获取 SaveAsModel 实例
     * @return SaveAsModel
     */
    public SaveAsModel getSaveAsModel() {
        FragmentActivity activity = getActivity();
        // Call only while attached, since getActivity returns null otherwise.
        return ViewModelProviders.of(activity).get(SaveAsModel.class);
    }
}
