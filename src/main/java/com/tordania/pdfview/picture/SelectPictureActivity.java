package com.tordania.pdfview.picture;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.picture.convert.ImageEditManager;
import com.tordania.pdfview.picture.convert.PreviewModelCache;
import com.tordania.pdfview.picture.databinding.PdfChoosePictureBinding;
import com.tordania.pdfview.picture.fragment.AllPictureFragment;
import com.tordania.pdfview.picture.fragment.CameraFragment;
import com.tordania.pdfview.share.permission.PermissionCallback;
import com.tordania.pdfview.share.permission.PermissionRequest;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;

/**
 * Host of the picture screens (gallery, camera, save, preview, crop), which replace each other in
 * R.id.pdf_choose_picture_content. The "scan_fragment" extra picks the first screen: 2 opens the
 * camera, anything else the gallery. The list being turned into a PDF lives in ImageEditManager
 * and ends with this activity.
 */
@Route(path = "/picture/scaner/ChoosePictureActivity")
public class SelectPictureActivity extends BaseFragmentActivity {

    /**
     * Inflated in onCreate before the permission request, so showLoading works from the first
     * screen on.
     */
    private PdfChoosePictureBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.pdf_picture_activity_layout);
        // A missing extra defaults to 1, which opens the gallery; only the exact value 2 opens the
        // camera.
        final boolean scan = getIntent().getIntExtra("scan_fragment", 1) == 2;
        String rationale = getString(scan ? R.string.pdf_picture_permission_scan : R.string.pdf_picture_permission_gallery);
        PermissionRequest.PermissionRequestBuilder builder = new PermissionRequest.PermissionRequestBuilder();
        // The camera screen needs both permissions; the gallery only needs storage.
        if (scan) {
            builder.setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            builder.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        builder.setRationale(rationale);
        builder.setRationaleAskAgain(rationale);
        // On re-creation the request runs again, and showFirstScreen then finds the restored
        // screen and adds nothing.
        requestPermissions(builder.build(this), new PermissionCallback() {
            @Override
            public void onSuccess() {
                showFirstScreen(scan);
            }

            @Override
            public void onDenied() {
                // Without the permission no screen is ever added, so the empty host is closed.
                finish();
            }

            @Override
            public void onPermanentlyDenied() {
                finish();
            }
        });
    }

    private void showFirstScreen(boolean scan) {
        // After a re-creation the fragment manager has already restored the screens.
        if (getSupportFragmentManager().findFragmentById(R.id.pdf_choose_picture_content) != null) {
            return;
        }
        Fragment first = scan ? new CameraFragment() : new AllPictureFragment();
        // An empty Bundle rather than none, so the screens always get non-null arguments.
        first.setArguments(new Bundle());
        addFragment(R.id.pdf_choose_picture_content, first);
    }

    /**
     * Shows or hides the blocking loading layer over the screens.
     */
    public void showLoading(boolean show) {
        // GONE takes the layer out of layout, so it no longer blocks touches on the screens.
        binding.loadingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared list and the preview cache are cleared only when the activity really ends, so
        // a configuration change keeps the pages.
        if (isFinishing()) {
            ImageEditManager.getInstance().clear();
            PreviewModelCache.getInstance().clearAll();
        }
    }
}
