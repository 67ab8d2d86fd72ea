/*
 * View model behind the thumbnail screen's header, offering back navigation and a column toggle
 * that forwards to a listener set by the fragment. The activity is held only through a
 * SoftReference, so each action checks that it is still present.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select;

import android.app.Activity;
import android.arch.lifecycle.AndroidViewModel;

import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.ColumnClickListener;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;

import editors.ads.crypto.Logger;

import java.lang.ref.SoftReference;

public class ThumbnailSelectVM extends AndroidViewModel {

    /**
     * The collector may clear this reference, and getActivity then returns null.
     */
    private SoftReference<Activity> activityRef = null;
    private ColumnClickListener columnCallback;

    public ThumbnailSelectVM(Activity activity) {
        super(activity.getApplication());
        activityRef = new SoftReference<>(activity);
    }

    private BaseFragmentActivity getActivity() {
        if (activityRef != null && activityRef.get() != null) {

            Activity act = activityRef.get();
            // An activity that is not a BaseFragmentActivity is handled like a missing one: logged
            // and null.
            if (act instanceof BaseFragmentActivity) {
                return (BaseFragmentActivity) act;

            }
        }

        Logger.error("ThumbnailVM", "getActivity is null");
        return null;
    }

    public void setColumnCallback(ColumnClickListener listener) {
        this.columnCallback = listener;
    }

    public void goBack() {
        BaseFragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }


    public void onColumnClicked() {
        // The listener is null before the fragment sets it and after cleanUp clears it; clicks in
        // that state are only logged.
        if(columnCallback == null)
        {
            Logger.error("ThumbnailVM", " onColumnClicked mCallback is null ");
            return;
        }
        columnCallback.onColumnClicked();
    }
}
