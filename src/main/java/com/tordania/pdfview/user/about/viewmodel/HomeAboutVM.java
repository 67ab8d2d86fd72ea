package com.tordania.pdfview.user.about.viewmodel;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelveno.editor.init.ToolsAll;
import com.tordania.pdfview.share.ui.dialog.PDFDialogBuilder;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.FileOpener;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.about.HomeAboutActivity;
import com.tordania.pdfview.user.about.version.VersionProviderImpl;

import editors.ads.crypto.FileCopier;

import java.io.File;

/**
 * The about screen: the version line and the rows under it (contact, rate, feedback, help, user
 * license and privacy).
 */
public class HomeAboutVM extends BaseViewModel<HomeAboutActivity> {

    public HomeAboutVM(HomeAboutActivity activity) {
        super(activity);
    }

    /**
     * The version line, for example "Version 1.8.3".
     */
    public String getAboutText() {
        // The version name fills the placeholder of home_about_version.
        return getActivity().getString(R.string.home_about_version, new VersionProviderImpl().getVersionName(getActivity()));
    }

    /**
     * A mail to the feedback address through the user's mail app.
     */
    public void contactView(View view) {
        ToolsAll.showEmailFeedback(getActivity());
    }

    /**
     * This app's page in the store.
     */
    public void rateAppView(View view) {
        ToolsAll.gotoMarket(getActivity());
    }

    public void suggestFeedBackView(View view) {
        // The path must match the route registered for the feedback activity. The view's context
        // is used here; the other rows use the activity.
        ARouter.getInstance().build("/user/about/AboutFeedBackProblemActivity").navigation(view.getContext());
    }

    /**
     * Opens the Quick Start Guide that the first start copies into the document folder.
     */
    public void helpView(View view) {
        // The file name must match the copied file exactly, spaces and case included.
        File guide = new File(FileCopier.getDocumentDir(getActivity()), "Quick Start Guide.pdf");
        FileOpener.navigateToReader(getActivity(), guide.getAbsolutePath());
    }

    public void regulationsView(View view) {
        // Title and text are string resource ids, shown in a dialog with a single OK button.
        showText(R.string.home_about_user_license_agreement, R.string.home_about_user_license_content);
    }

    public void privateView(View view) {
        showText(R.string.home_about_privacy_policy, R.string.home_about_privacy_content);
    }

    private void showText(int title, int text) {
        // Shared by the license and privacy rows.
        new PDFDialogBuilder(getActivity()).setTitle(title).setMessageRes(text)
                .setPositiveButton(R.string.public_ok, null).show();
    }
}
