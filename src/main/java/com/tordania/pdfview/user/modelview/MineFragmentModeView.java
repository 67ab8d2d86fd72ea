package com.tordania.pdfview.user.modelview;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import c.apps.afe.a.c.a;

import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.recommend.RecommendDialog;
import com.tordania.pdfview.share.recommend.RecommendIntents;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;
import com.tordania.pdfview.share.util.ShareUtil;
import com.tordania.pdfview.share.util.TaskExecutor;

import editors.ads.base.util.thread.BackgroundExecutor;

import java.util.List;

public class MineFragmentModeView extends BaseViewModel<BaseActivity> {
    public ObservableField<Integer> count = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> userEmail = new ObservableField<>();
    public ObservableField<String> userPlan = new ObservableField<>();

    private List<AppInfo> recommendations;

    private Callback listener;

    public MineFragmentModeView(BaseActivity activity) {
        super(activity);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void onSettingClick(View view) {
        EventTracker.getInstance().trackEvent(19);
        a.b().a("/document/setting/activity").navigation(view.getContext());
    }

    public void onFeedbackClick(View view) {
        EventTracker.getInstance().trackEvent(20);
        a.b().a("/user/about/AboutFeedBackProblemActivity").navigation(view.getContext());
    }

    public void onAboutClick(View view) {
        EventTracker.getInstance().trackEvent(22);
        a.b().a("/user/HomeAboutActivity").navigation(view.getContext());
    }

    public void onRateClick(View view) {
        EventTracker.getInstance().trackEvent(130);
        ShareUtil.launch(getActivity());
    }

    public void onShareClick(View view) {
        EventTracker.getInstance().trackEvent(129);
        ShareUtil.launch(getActivity());
    }

    public void onRecommendClick(View view) {
        Context context = view.getContext().getApplicationContext();
        BackgroundExecutor.execute(() -> {
            EventTracker.getInstance().trackEvent(21);
            recommendations = RecommendIntents.loadApps(context);
            TaskExecutor.getInstance().post(recommendRunnable);
        });
    }

    public void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    private Runnable recommendRunnable = () -> {
        RecommendDialog dialog = new RecommendDialog(getActivity(), recommendations);
        dialog.show();
        dialog.setOnItemClickListener(item -> {
            if (getActivity() != null) {
                getActivity().startActivityForResult(RecommendIntents.createIntent(item), 1999);
            }
        });
    };

    @Override
    public void onDestroy() {
        TaskExecutor.getInstance().remove(recommendRunnable);
        super.onDestroy();
    }

    public interface Callback {
        void onClose();
    }
}
