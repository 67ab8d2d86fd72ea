/*
 * A bottom sheet offering camera and directory actions that forwards each tap to an
 * ActionListener. Taps are ignored while no listener is set. onStart opens the sheet fully
 * expanded, prevents it from being hidden and sets its peek height to the content's natural
 * height.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.share.R;

public class PortraitBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private View contentView;
    private BottomSheetBehavior<View> behavior;

    private ActionListener actionListener;

    private void bindClickListeners() {
        contentView.findViewById(R.id.tv_camera).setOnClickListener(this);
        contentView.findViewById(R.id.tv_dir).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.portrait_bottom_layout, container, false);
        setCancelable(true);
        bindClickListeners();
        return contentView;
    }

    @Override
    public void onStart() {
        // Needs the contentView inflated in onCreateView(); its parent gets a transparent background.
        View parent = (View) contentView.getParent();
        behavior = BottomSheetBehavior.from(parent);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Prevents the sheet from being dragged or swiped away.
        behavior.setHideable(false);
        parent.setBackgroundColor(Color.TRANSPARENT);
        behavior.setFitToContents(true);
        // A measure spec of 0 means UNSPECIFIED, so the content measures at its natural size.
        contentView.measure(0, 0);
        // Making the peek height equal to the full content height means even the collapsed state
        // shows every row.
        behavior.setPeekHeight(contentView.getMeasuredHeight());
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two action rows are ignored.
        if (actionListener != null) {
            int id = v.getId();
            if (id == R.id.tv_camera) {
                actionListener.onCameraClick();
            } else if (id == R.id.tv_dir) {
                actionListener.onDirectoryClick();
            }
        }
    }

    @Override
    public void dismiss() {
        // Does nothing while getFragmentManager() returns null.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
            super.dismiss();
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        void onCameraClick();

        void onDirectoryClick();
    }
}
