package com.tordania.pdfview.debug;

import android.view.View;

import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;

import editors.ads.crypto.Logger;

/**
 * View model of the debug screen (layout debug_activity, DebugToolbarBinding): its left button
 * closes the screen, its right button turns on debug logging.
 */
public class DebugVM extends BaseViewModel<BaseFragmentActivity> {

    public DebugVM(BaseFragmentActivity activity) {
        super(activity);
    }

    /**
     * Closing the screen leaves the debug flag as it was.
     */
    public void onLeftClick(View view) {
        getActivity().finish();
    }

    /**
     * Only switches logging on; nothing on this screen switches it back off.
     */
    public void onRightClick(View view) {
        Logger.setDebug(true);
    }
}
