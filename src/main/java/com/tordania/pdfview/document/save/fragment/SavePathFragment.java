/*
 * Shows the save-destination list and routes each tapped entry to the screen where the folder is
 * picked. Entries come from SavePathViewModel.getSaveOptions. onPathClick dispatches on item.type
 * to the cloud chooser, a login prompt, routed cloud browsers with request codes 5000 to 5003, or
 * DirDocumentActivity for phone, SD card and default storage (code 5004). SavePathResultObserver
 * watches the shared SaveAsModel's page number; it redraws the rows and resumes the cloud path
 * after login request 10003.
 */
package com.tordania.pdfview.document.save.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.SavePathBinding;
import com.tordania.pdfview.document.fileBrowse.externalDocument.ExternalPermissionActivity;
import com.tordania.pdfview.document.save.SaveAsHelper;
import com.tordania.pdfview.document.save.activity.DirDocumentActivity;
import com.tordania.pdfview.document.save.adapter.SavePathAdapter;
import com.tordania.pdfview.document.save.adapter.SavePathItem;
import com.tordania.pdfview.document.save.model.SavePathViewModel;
import com.tordania.pdfview.share.config.AppPaths;
import com.tordania.pdfview.share.external.ExternalFileUtil;
import com.tordania.pdfview.share.util.LoginNavigator;
import com.tordania.pdfview.share.util.NetworkUtils;
import com.alibaba.android.arouter.launcher.ARouter;

public class SavePathFragment extends BaseLiveFragment<SavePathBinding> implements SavePathAdapter.OnPathClickListener {

    private static final String TAG = SavePathFragment.class.getSimpleName();
    private SavePathViewModel viewModel;
    SavePathAdapter pathAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt with fresh options on every resume, not in onViewCreated, so
        // login and link changes made in other screens show on return.
        setupRecycler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers were registered with the fragment as owner, and the fragment outlives its
        // view. Removing them here keeps a recreated view from adding a second observer.
        getSaveAsModel()
        .getPageNumber().removeObservers(this);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SavePathViewModel.class);
        getBinding().setViewModel(viewModel);
        viewModel.getClickEvent().observe(this, new SavePathResetObserver(this));
        getSaveAsModel()
        .getPageNumber().observe(this, new SavePathResultObserver(this));

        Log.d(TAG, "initParam: " + getActivity().toString());
    }

    private void setupRecycler() {
        RecyclerView recyclerView = getBinding().recyclerView;
        pathAdapter = new SavePathAdapter(getContext());
        // viewModel is set in onViewCreated, which runs before the first onResume.
        pathAdapter.setItems(viewModel.getSaveOptions());
        pathAdapter.setPathClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(pathAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_fragment_save_path_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViewModel();
    }

    @Override
    public void onPathClick(SavePathItem item) {
        if (item.type == -1) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The page swap goes through the shared model; nothing happens if the fragment is
                // detached.
                getSaveAsModel().requestFragment(ChooseCloudFragment.class);
            }
        }
        else if (item.type == 0) {
            if (!SaveAsHelper.isLoggedIn()) {
                // Request code 10003 comes back through the page-number observer, which then opens
                // the same cloud page that the logged-in branch opens.
                LoginNavigator.startLogin(getActivity(), 10003);
            } else {
                openCloudPage("/document/cloud/CloudDocumentCommonActivity", false,
                        5000, item.titleRes);
            }
        }
        else if (item.type == 1) {
            // Drop box
            openCloudPage("/document/cloud/DropBoxDocumentActivity", true,
                     5001, item.titleRes);
        }
        else if (item.type == 2) {
            // Google Drive
            openCloudPage("/document/cloud/GoogleDriveDocumentActivity", true,
                    5002, item.titleRes);
        }
        else if (item.type == 3) {
            // 微软云盘 - OneDrive
            openCloudPage("/document/cloud/OneDriveDocumentActivity", true,
                    5003, item.titleRes);
        }
        else if (item.type == 5) {
            String externalStorageDirectory =
                     Environment.getExternalStorageDirectory().getAbsolutePath();
            // "Phone" is passed as the head, so createDirectory in DirDocumentActivity always uses
            // plain mkdirs for this entry.
            DirDocumentActivity.start(    getActivity(), "Phone", externalStorageDirectory,
                     getString(R.string.pdf_save_as_local_file_mobile));
        }
        else if (item.type == 6) {
            // sdcard
            if (ExternalFileUtil.findPersistedUri(getContext()) == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above without a persisted URI, the user is first sent to grant
                // access; the browser opens only on a later tap.
                ExternalPermissionActivity.start(getContext());
            } else {
                // A null root path leaves the starting folder to the browser, and the SD card
                // title lets createDirectory take the document-provider route.
                DirDocumentActivity.start(getActivity(),
                        getString(R.string.home_sdcard),
                        null,
                        getString(R.string.pdf_save_as_local_file_external));
            }
        }
        else if (item.type == 7) {
            // The default-folder string serves as both the title and the saved-folder label.
            DirDocumentActivity.start(getActivity(),
                    getString(R.string.public_pdf_save_as_local_file_default),
                    AppPaths.defaultDir,
                    getString(R.string.public_pdf_save_as_local_file_default));
        }
    }

    void openCloudPage(String routerPath, boolean splitMode, int requestCode, int stringResId) {
        // When splitMode is true, the page opens only if the network check passes; when it is
        // false, the page opens without any check.
        if (!splitMode || NetworkUtils.isNetworkAvailable(getContext(), true)) {
            // The destination gets this class name, the label from stringResId and a folders-only
            // flag; results come back to the activity under requestCode.
            ARouter.getInstance().build(routerPath)
            .withString("file_full_path", SavePathFragment.class.getName())
            .withString("save_as_dir_name", getString(stringResId))
            .withBoolean("file_only_dir", true)
            .navigation(getActivity(), requestCode);
        }
    }
}
