/*
 * Bottom sheet whose window does not capture the area above the sheet: gestures starting there go
 * to the owner activity, and a short tap there also cancels the sheet. The owner must be an
 * Activity, whose window flags are copied in onCreate.
 */
package com.tordania.pdfview.share.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.R;
import android.support.design.widget.BottomSheetDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

/**
 * Bottom sheet dialog that forwards touches above the sheet to the owning activity.
 */
public class NoTouchModalBottomSheetDialog extends BottomSheetDialog {
    private Context ownerContext;

    private long lastTouchDownTime;

    private boolean isOutsideTouch;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int y = (int) ev.getRawY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View bottomSheet = findViewById(R.id.design_bottom_sheet);
            // Decided only at ACTION_DOWN and reused for the rest of the gesture, so a drag that
            // starts above the sheet is forwarded throughout, even if it moves onto the sheet.
            isOutsideTouch = bottomSheet != null && bottomSheet.getTop() > y && ownerContext instanceof Activity;
            lastTouchDownTime = System.currentTimeMillis();
        }

        if (isOutsideTouch) {
            // E.g. with a 300 ms timeout, down at 1000 ms and up at 1250 ms cancels and forwards
            // the up; an up at 1400 ms is only forwarded.
            if (ev.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastTouchDownTime <=
                    ViewConfiguration.getDoubleTapTimeout()) {
                cancel();
                ((Activity) ownerContext).dispatchTouchEvent(ev);
                return true;
            }
            return ((Activity) ownerContext).dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // copy the owner window's flags
            window.addFlags(((Activity) ownerContext).getWindow().getAttributes().flags);
        }
    }

    protected NoTouchModalBottomSheetDialog(Context context) {
        super(context);
        ownerContext = context;
    }
}
