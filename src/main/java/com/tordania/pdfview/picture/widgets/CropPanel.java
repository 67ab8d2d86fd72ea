/*
 * Connects a crop screen's layout to its presenter and crop view. The constructor builds the
 * toolbar, touch-state and finger-move listeners, then bindListeners attaches them to the
 * binding's views and caches the crop view. setCropMode must supply the CropPresenter before any
 * mode button is clicked or updateSelection runs, because both read cropMode without a null check.
 * showData shows a shape with cropping turned on, and showDataAnimated shows it with cropping off
 * and a fade-in.
 */
package com.tordania.pdfview.picture.widgets;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.tordania.pdfview.picture.convert.CropPresenter;
import com.tordania.pdfview.picture.data.CropShape;
import com.tordania.pdfview.picture.databinding.CropBinding;
import com.tordania.pdfview.picture.ui.ImageCropView;

public class CropPanel implements CropView {
    protected ImageCropView cropView;

    private View.OnClickListener clickListener;
    private ImageCropView.TouchListener cropStateListener;
    private ImageCropView.FingerMoveListener touchListener;

    /**
     * Starts true and is cleared by CropTouchListener after the first finger move that reports a
     * point, so the tracking event fires once per panel.
     */
    boolean hintPending = true;
    protected CropPresenter cropMode;
    private Activity activity;
    CropBinding binding;

    public CropPanel(Activity activity, CropBinding cropBinding) {
        // The three listeners must exist before bindListeners runs, because it hands these fields
        // to the views.
        this.clickListener = new ToolbarClickListener(this);
        this.cropStateListener = new CropStateListener(this);
        this.touchListener = new CropTouchListener(this);
        this.activity = activity;
        this.binding = cropBinding;
        this.bindListeners();
    }

    /**
     * A null shape is ignored and leaves the crop view as it was.
     */
    public void showData(CropShape data) {
        if (data == null) {
            return;
        }
        cropView.setCropEnabled(true);
        cropView.setData(data);
    }

    /**
     * 绑定按钮点击事件
     */
    public void bindListeners() {
        binding.ivOriginMode.setOnClickListener(this.clickListener);
        binding.ivBwMode.setOnClickListener(this.clickListener);
        binding.ivEnhanceMode.setOnClickListener(this.clickListener);
        binding.bottomBarCancle.setOnClickListener(this.clickListener);

        binding.cropView.setTouchListener(this.cropStateListener);
        binding.cropView.setOnFingerMoveListener(this.touchListener);

        // cropView is only set here, so showData and showDataAnimated depend on bindListeners
        // having run, which the constructor ensures.
        this.cropView = binding.cropView;
    }

    /**
     * Highlights exactly one mode button for modes 2, 0 and -1; any other mode value leaves the
     * current highlights untouched.
     */
    public void updateSelection() {
        switch (this.cropMode.getMode()) {
            case 2:
                binding.ivBwMode.setSelected(true);
                binding.ivEnhanceMode.setSelected(false);
                binding.ivOriginMode.setSelected(false);
                break;
            case 0:
                binding.ivBwMode.setSelected(false);
                binding.ivEnhanceMode.setSelected(true);
                binding.ivOriginMode.setSelected(false);
                break;
            case -1:
                binding.ivBwMode.setSelected(false);
                binding.ivEnhanceMode.setSelected(false);
                binding.ivOriginMode.setSelected(true);
                break;
        }
    }

    public void setCropMode(CropPresenter cropPresenter) {
        this.cropMode = cropPresenter;
    }


    /**
     * Shows the shape with crop handles disabled and fades the view from fully transparent to
     * opaque over 200 ms.
     */
    public void showDataAnimated(CropShape data) {
        cropView.setCropEnabled(false);
        cropView.setData(data);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        cropView.startAnimation(animation);
    }
}
