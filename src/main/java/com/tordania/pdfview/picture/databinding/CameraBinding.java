/*
 * Base binding for the camera screen. It exposes the preview textureView, the captureAnimView
 * image, the cameraMaskView overlay, a top bar with cameraTopBarTopCancle and
 * cameraTopBarTopFlash, and a bottom bar. The bottom bar holds a RoundImageView thumbnail, a
 * thumbNumView label, and take-picture and done images. A subclass looks each view up and passes
 * it in.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.picture.ui.AutoFitTextureView;
import com.tordania.pdfview.picture.ui.CameraMaskView;
import com.tordania.pdfview.picture.ui.RoundImageView;

public abstract class CameraBinding extends ViewDataBinding {
    @NonNull
    public final CameraMaskView cameraMaskView;
    @NonNull
    public final FrameLayout bottomBarContainer;
    @NonNull
    public final ImageView captureAnimView;
    @NonNull
    public final ImageView cameraBottomBarDone;
    @NonNull
    public final FrameLayout thumbContainer;
    @NonNull
    public final RoundImageView cameraBottomBarScanPicture;
    @NonNull
    public final TextView thumbNumView;
    @NonNull
    public final ImageView cameraBottomBarTakePicture;
    @NonNull
    public final ImageView cameraTopBarTopCancle;
    @NonNull
    public final ImageView cameraTopBarTopFlash;
    @NonNull
    public final FrameLayout cameraTopBarContainer;
    @NonNull
    public final AutoFitTextureView textureView;

    /**
     * The twelve view parameters follow neither the field order nor the id order, and
     * captureAnimView comes last. A subclass must match this sequence exactly, because swapping
     * two adjacent ImageView arguments would still compile and silently mix up the fields.
     */
    protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            FrameLayout bottomBarContainer,
                            ImageView cameraBottomBarDone,
                            RoundImageView cameraBottomBarScanPicture,
                            ImageView cameraBottomBarTakePicture, FrameLayout thumbContainer,
                            TextView thumbNumView,
                            CameraMaskView cameraMaskView, AutoFitTextureView textureView,
                            FrameLayout cameraTopBarContainer,
                            ImageView cameraTopBarTopCancle,
                            ImageView cameraTopBarTopFlash,
                            ImageView captureAnimView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarContainer = bottomBarContainer;
        this.cameraBottomBarDone = cameraBottomBarDone;
        this.cameraBottomBarScanPicture = cameraBottomBarScanPicture;
        this.cameraBottomBarTakePicture = cameraBottomBarTakePicture;
        this.cameraMaskView = cameraMaskView;
        this.captureAnimView = captureAnimView;
        this.thumbContainer = thumbContainer;
        this.thumbNumView = thumbNumView;
        this.textureView = textureView;
        this.cameraTopBarContainer = cameraTopBarContainer;
        this.cameraTopBarTopCancle = cameraTopBarTopCancle;
        this.cameraTopBarTopFlash = cameraTopBarTopFlash;
    }
}
