/*
 * Fragment that shows the hotspot QR screen and binds the activity's shared hotspot view model
 * after posting. It also supplies a binding adapter that draws the qrCode attribute as a QR bitmap
 * sized to the image view.
 */
package com.tordania.pdfview.wifi.transfer.ui.hotspot;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalderio.zxing.QRCodeUtil;
import com.tordania.pdfview.share.ui.fragment.BaseFragment;
import com.tordania.pdfview.share.util.StatusBarUtil;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.databinding.WifiHotspotBaseBinding;

public class WifiHotspotFragment extends BaseFragment<WifiHotspotBaseBinding> {
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The view model comes from the activity rather than being created here, so state set on
        // the activity shows on this screen.
        root.post(new WifiHotspotInitTask(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtil.setStatusBarColor2(getActivity(), getResources().getColor(R.color.white));
        StatusBarUtil.applyRomSpecificStyle(true, getActivity());
    }

    @Override// com.tordania.pdfview.share.ui.fragment.BaseFragment
    protected int getLayoutId() {
        return R.layout.wifi_hotspot_qr_code_fragment;
    }

    @BindingAdapter({"qrCode"})
    public static void setQrCodeImage(ImageView imageView, String qrCode) {
        if (!TextUtils.isEmpty(qrCode)) {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            // A view that has not been measured yet reports 0 by 0, so nothing is drawn then. A
            // null or empty string also leaves the current image in place.
            if (width > 0 && height > 0) {
                Bitmap bitmap = QRCodeUtil.createQRCode(qrCode, width, height, null);
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
