/*
 * View model for the bottom bar of the page-selection screen, covering the check toggle,
 * navigation to the preview and sharing of the current ThumbnailManager options. The constructor
 * runs checkLimit once, so overLimit reflects the long-picture settings at creation time only. A
 * share goes first to the registered ShareCallback and then to a lazily created share helper.
 * releaseResources drops the helper, the callback and the activity reference; after it,
 * getBaseActivity returns null and onShareClicked returns early.
 */
package com.tordania.pdfview.reader.shell.convert2pic.vm;

import android.app.Activity;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;
import android.support.v4.app.Fragment;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.convert2pic.Convert2PicPreviewFragment;
import com.tordania.pdfview.reader.shell.convert2pic.GenerateAndShareTools;
import com.tordania.pdfview.reader.shell.convert2pic.model.BottomBarAction;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.Logger;

import java.lang.ref.SoftReference;

public class SelectPicBottomBarVM extends AndroidViewModel {

    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableBoolean hasSelection = new ObservableBoolean(false);
    private SoftReference<Activity> activityRef = null;
    private ShareCallback shareCallback = null;
    private GenerateAndShareTools shareDialog = null;
    private boolean overLimit = false;

    /**
     * checkLimit runs here, so ThumbnailManager must already hold options and page data when this
     * view model is constructed.
     */
    public SelectPicBottomBarVM(Activity app) {
        super(app.getApplication());
        this.activityRef = new SoftReference<>(app);
        checkLimit();
    }

    public void onPageShown() {
    }

    public void onPreviewClicked() {
        BaseFragmentActivity context = getBaseActivity();
        if (context == null) {
            Logger.error("SelectPicBottomBarVM", "onPreviewClicked: activity is null");
            return;
        }

        showPreviewFragment(context);
    }

    private void showPreviewFragment(BaseFragmentActivity context) {
        // An existing Convert2PicPreviewFragment is reused; otherwise one is built through the
        // router path before being passed to clearTopFragment.
        Fragment fragment = context.findFragment(Convert2PicPreviewFragment.class);
        if (fragment == null) {
            fragment = (Fragment) context
                    .build("/pdf/shell/Convert2PicPreviewFragment")
                    .navigate();
        }

        context.clearTopFragment(fragment);
    }

    public void onCheckClicked() {
        boolean ischecked = checked.get();
        checked.set(!ischecked);

        // The limit toast appears only on a switch from unchecked to checked while overLimit is
        // set.
        if(overLimit && !ischecked){
            ToastUtil.showShort(getApplication().getBaseContext(), R.string.pdf_shell_long_pic_limited);
        }
    }

    public void onShareClicked() {
        // Without a registered callback, no analytics are logged and no share takes place.
        if (shareCallback == null) {
            Logger.error("SelectPicBottomBarVM", "Ignore ,onShareClicked mCallback is null ");
            return;
        }
        EventLogger.logEventWithResource("tools", "PDF2image", R.string.als_convert_pic_preview_page_selection_share);
        EventTracker.getInstance().onPdf2ImageClick("pageSelectionShare");
        // The same options object goes to the callback and then to the share helper.
        BottomBarAction action = ThumbnailManager.getInstance().getOptions();

        ShareCallback listener = shareCallback;
        if (listener != null) {
            listener.onShare(action);
        }
        if (shareDialog == null) {
            shareDialog = new GenerateAndShareTools(getBaseActivity());
        }
        shareDialog.convertToPics(action);
    }

    private BaseFragmentActivity getBaseActivity() {
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            if (activity instanceof BaseFragmentActivity) {
                return (BaseFragmentActivity) activity;
            }
        }

        Logger.error("SelectPicBottomBarVM", "onBackClicked: getActivity is null");
        return null;
    }

    public void setShareCallback(ShareCallback callback) {
        shareCallback = callback;
    }

    public interface ShareCallback {
        void onShare(BottomBarAction action);
    }

    public void releaseResources() {
        ToastUtil.cancelToast();

        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }

        if (shareCallback != null) {
            shareCallback = null;
        }

        // activityRef is always set by the constructor, so clear can be called here without a
        // check.
        activityRef.clear();
    }

    // Flags when the pages together exceed the size limit of a long picture
    private void checkLimit(){
        ThumbnailManager manager = ThumbnailManager.getInstance();

        // Only long-picture mode is measured; in any other mode overLimit stays false.
        if(!manager.getOptions().isLongPicMode()){
            return;
        }
        // The page ratios are summed in order until the total passes the limit. For example, with
        // a limit of 3 and ratios 1.0, 1.5 and 1.0, the sums are 1.0, 2.5 and 3.5. The break comes
        // at page 2, lastMeetPage is 1, and 2 < 3 sets overLimit. With one page whose ratio alone
        // exceeds the limit, lastMeetPage stays 0 and 1 < 1 is false, so no flag is set; zero
        // pages also leave it false.
        int pagesLimit = manager.getThumbnailSizeLimit();
        int count = manager.getTotalPageCount();
        float pagesSize = 0;
        int lastMeetPage = 0;
        for(int i = 0 ; i < count ; i++){
            pagesSize += manager.getPageRatio(i);

            if(pagesSize > pagesLimit){
                break;
            }
            else{
                lastMeetPage = i;
            }
        }

        if(lastMeetPage + 1 < count){
            overLimit = true;
        }
    }
}
