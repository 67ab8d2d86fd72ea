/*
 * Backs the profile screen. It exposes bindable fields for count, user name, email and plan. Most
 * click handlers log an event number with EventTracker, then route through ARouter or open the
 * store page. The recommend action loads share targets on an IO thread into recommendations and
 * then posts recommendRunnable, which shows a RecommendDialog built from that list; onDestroy
 * removes any pending post of that runnable. Closing is forwarded to an optional Callback set with
 * setListener.
 */
package com.tordania.pdfview.user.modelview;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.recommend.RecommendDialog;
import com.tordania.pdfview.share.recommend.ShareUtils;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;
import com.pelveno.editor.init.ToolsAll;
import com.tordania.pdfview.share.util.TaskExecutor;


import java.util.List;

public class MineFragmentModeView extends BaseViewModel<BaseActivity> {
    /**
     * These bindable fields are only declared here; whoever binds this view model fills them.
     */
    public ObservableField<Integer> count = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> userEmail = new ObservableField<>();
    public ObservableField<String> userPlan = new ObservableField<>();

    /**
     * Written on the IO thread in onRecommendClick and read by recommendRunnable, which is posted
     * only after the write.
     */
    private List<AppInfo> recommendations;

    /**
     * Null until setListener is called, so onCloseClick checks for null before calling it.
     */
    private Callback listener;

    public MineFragmentModeView(BaseActivity activity) {
        super(activity);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void onSettingClick(View view) {
        EventTracker.getInstance().onMeCenterClick(19);
        ARouter.getInstance().build("/document/setting/activity").navigation(view.getContext());
    }

    public void onFeedbackClick(View view) {
        EventTracker.getInstance().onMeCenterClick(20);
        ARouter.getInstance().build("/user/about/AboutFeedBackProblemActivity").navigation(view.getContext());
    }

    public void onAboutClick(View view) {
        EventTracker.getInstance().onMeCenterClick(22);
        ARouter.getInstance().build("/user/HomeAboutActivity").navigation(view.getContext());
    }

    public void onRateClick(View view) {
        EventTracker.getInstance().onMeCenterClick(130);
        // Rate and share both open the market page; only the logged event number differs (130 for
        // rate, 129 for share).
        ToolsAll.gotoMarket(getActivity());
    }

    public void onShareClick(View view) {
        EventTracker.getInstance().onMeCenterClick(129);
        ToolsAll.gotoMarket(getActivity());
    }

    public void onRecommendClick(View view) {
        // The application context is taken so the background task holds no reference to the view
        // or the activity.
        Context context = view.getContext().getApplicationContext();
        // Tracking, the share-target lookup and the post all run on the IO executor; the dialog
        // itself is built later in recommendRunnable.
        editors.ads.threadpool.TaskExecutor.submitIo(() -> {
            EventTracker.getInstance().onMeCenterClick(21);
            recommendations = ShareUtils.getShareTargets(context);
            TaskExecutor.getInstance().post(recommendRunnable);
        });
    }

    public void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Kept in a field rather than created per click, so onDestroy can remove this same instance
     * from TaskExecutor.
     */
    private Runnable recommendRunnable = () -> {
        RecommendDialog dialog = new RecommendDialog(getActivity(), recommendations);
        dialog.show();
        dialog.setOnAppSelectedListener(item -> {
            if (getActivity() != null) {
                // Request code 1999 tags the share result; the null check skips starting it when
                // the view model has no activity.
                getActivity().startActivityForResult(ShareUtils.createShareIntent(item), 1999);
            }
        });
    };

    @Override
    public void onDestroy() {
        // The pending post is removed before super.onDestroy, so a queued dialog does not show
        // against a destroyed screen.
        TaskExecutor.getInstance().removeCallback(recommendRunnable);
        super.onDestroy();
    }

    public interface Callback {
        void onClose();
    }
}
