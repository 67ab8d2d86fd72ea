/*
 * Shows a floating tip for a file path and closes it either on its own or on user action. onCreate
 * makes the tip view the whole screen, registers a receiver for system-dialog-close broadcasts,
 * and binds the path and source extras. onNewIntent rebinds the same view with the new extras. A
 * click on the tip's content opens the path, a touch outside the content finishes, and a
 * main-thread handler dismisses the tip after 6000 ms. Every finish skips the window transition
 * animation.
 */
package com.tordania.pdfview.hometips;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.hometips.floatview.FloatTipView;
import com.tordania.pdfview.hometips.floatview.TipView;
import com.tordania.pdfview.share.ui.activity.PermissionsActivity;

@Route(path = "/fileradar/FloatTipsActivity")
public class TipsActivity extends PermissionsActivity implements View.OnClickListener, View.OnTouchListener {
    private String path;

    private BroadcastReceiver closeReceiver;
    private TipView tipView;
    private Handler handler;
    private String source;

    /**
     * One shared instance, so removeCallbacks in setupTip can cancel a pending dismissal.
     */
    private Runnable attachDismissTask = new AttachDismissRunnable(this);

    private void handleIntent(Intent intent) {
        readExtras(intent);
        setupTip();
    }

    private void readExtras(Intent i) {
        path = i.getStringExtra("path");
        source = i.getStringExtra("fromEn");
    }

    private void registerCloseReceiver() {
        closeReceiver = new CloseDialogReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeReceiver, filter);
    }

    private void setupTip() {
        tipView.bind(path, source);
        tipView.getContentView().setOnClickListener(this);
        tipView.getRoot().setOnTouchListener(this);
        // While an animation runs, show is skipped and the view keeps its current animation.
        if (!tipView.isAnimating()) {
            tipView.show();
        }
        // Cancelling first restarts the 6000 ms countdown on each new intent instead of stacking
        // dismissals.
        handler.removeCallbacks(attachDismissTask);
        handler.postDelayed(attachDismissTask, 6000);
    }

    private void unregisterCloseReceiver() {
        // The field is nulled after unregistering, so a second call does nothing.
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Zero resources for both the enter and exit animations remove the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        DocumentActionHelper.openPath(true, path, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before setContentView, because the root view comes from the tip. A "bottom" type
        // falls back to the float tip.
        tipView = createTipView(getIntent());
        setContentView(tipView.getRoot());
        handler = new Handler(Looper.getMainLooper());
        registerCloseReceiver();

        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        unregisterCloseReceiver();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // createTipView is not called again, so a new intent's type extra is not read.
        handleIntent(intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect frame = new Rect();
        tipView.getContentView().getGlobalVisibleRect(frame);
        // Coordinates from getX and getY are compared with the content's global visible rectangle.
        // Returning false leaves the event unconsumed.
        if (!frame.contains(x, y)) {
            finish();
        }
        return false;
    }

    private TipView createTipView(Intent source) {
        String type = source.getStringExtra("type");
        if ("bottom".equals(type)) {
            return new FloatTipView(this);
        }
        if ("float".equals(type)) {
            return new FloatTipView(this);
        }
        return new FloatTipView(this);
    }

    final void attachDismissListener() {
        // If an animation is running, the dismissal is skipped; otherwise hide receives
        // FinishRunnable.
        if (!tipView.isAnimating()) {
            tipView.hide(new FinishRunnable(this));
        }
    }

    private class CloseDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // Only a reason extra equal to homekey finishes the activity; other reasons and a
                // missing reason are ignored.
                if (reason != null && reason.equals("homekey")) {
                    finish();
                }
            }
        }
    }

}
