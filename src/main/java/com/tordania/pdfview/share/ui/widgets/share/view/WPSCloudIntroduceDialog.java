/*
 * Shows an introduction dialog whose title view can act as an optional action button. The
 * constructor only stores the context and the button flag. setupViews then sizes the window to the
 * resource width, applies the button flag, and wires the title to the client listener and the icon
 * to dismissal.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.binding.ImageTextBaseBinding;
import com.tordania.pdfview.share.ui.dialog.BaseDialog;
import com.tordania.pdfview.share.util.DensityUtils;

public class WPSCloudIntroduceDialog extends BaseDialog<ImageTextBaseBinding> {

    private Context context;
    private boolean showButton;

    IntroduceClickListener clickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.wps_cloud_introduce_dialog_layout;
    }

    @Override
    protected void setupViews() {
        // The width is three quarters of the resource width, and dividing by 4 first truncates: a
        // width of 1081 gives 270 * 3 = 810.
        getWindow().setLayout(DensityUtils.getResourcesWidth(context) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        setButtonVisible(showButton);
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.title.setOnClickListener(new IntroduceButtonClickListener(this));
        binding.icon.setOnClickListener(new IntroduceDismissClickListener(this));
    }

    public WPSCloudIntroduceDialog(Context context, boolean showButton) {
        super(context, R.style.ActionDialogStyle);
        this.context = context;
        this.showButton = showButton;
    }

    private void setButtonVisible(boolean visible) {
        binding.title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * This may be called at any time, because the title's click handler reads the field when the
     * click happens; if it is never set, title clicks do nothing.
     */
    public void setIntroduceClickListener(IntroduceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface IntroduceClickListener {
        void onClick(View view);
    }
}
