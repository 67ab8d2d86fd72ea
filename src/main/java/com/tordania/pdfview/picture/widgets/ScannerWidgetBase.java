/*
 * Base for camera widgets. It holds the owning fragment, its activity, the view binding and a
 * closed flag that starts true, and it leaves open and close to subclasses.
 */
package com.tordania.pdfview.picture.widgets;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;

import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.fragment.BaseScannerFragment;

import java.util.ArrayList;

/**
 * 所有相机控件类的基类
 */

public abstract class ScannerWidgetBase<T extends ViewDataBinding> {


    protected ArrayList<PictureData> savedPictures = new ArrayList<>();
    // 关闭相机标志 初始为关闭（true）
    protected boolean closed = true;
    /**
     * 绑定的fragment、activity 和视图
     */
    protected BaseScannerFragment fragment;
    protected FragmentActivity activity;
    protected T binding;

    public ScannerWidgetBase(BaseScannerFragment fragment, T binding) {
        this.fragment = fragment;
        // The activity is read once here, so the fragment must already be attached; getActivity
        // returns null otherwise.
        this.activity = fragment.getActivity();
        this.binding = binding;
    }

    /**
     * 打开相机接口
     */
    public abstract void open();

    /**
     * 关闭相机接口
     */
    public abstract void close();

}
