/*
 * Lists the cloud services not yet linked (Dropbox, Google Drive, OneDrive) and starts a sign-in
 * when one is tapped. buildPathItems reads UserSession each time it runs. refreshPathList runs on
 * resume, on a page-number change of the shared SaveAsModel and after a OneDrive login, so it
 * drops rows for newly linked services and triggers back once none remain. onViewCreated must run
 * initViewModel before setupRecycler creates the adapter, and refreshPathList does nothing until
 * that adapter exists.
 */
package com.tordania.pdfview.document.save.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.SavePathBinding;
import com.tordania.pdfview.document.clouddocument.signin.GoogleSignInManager;
import com.tordania.pdfview.document.clouddocument.signin.SignInLauncher;
import com.tordania.pdfview.document.save.adapter.ChoosePathAdapter;
import com.tordania.pdfview.document.save.adapter.SavePathAdapter;
import com.tordania.pdfview.document.save.adapter.SavePathItem;
import com.tordania.pdfview.document.save.model.SavePathViewModel;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.pdffiles.bfs.OneDriveManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseCloudFragment  extends BaseLiveFragment<SavePathBinding> implements SavePathAdapter.OnPathClickListener{

    private static final String TAG = ChooseCloudFragment.class.getSimpleName();
    private SavePathViewModel viewModel;
    private ChoosePathAdapter pathAdapter;

    /**
     * Each sign-in helper is created on the first tap of its row and kept for the fragment's life.
     */
    private SignInLauncher dropbox;
    private GoogleSignInManager googleDrive;
    private OneDriveManager oneDrive;

    @Override
    public void onResume() {
        super.onResume();
        // Back from a Dropbox sign-in started here: its token links the account before the list
        // is rebuilt.
        if (dropbox != null) {
            SignInLauncher.storeToken();
        }
        // Rebuilds on every resume, so a service linked in another screen disappears on return.
        refreshPathList();
    }

    final void refreshPathList() {
        if (pathAdapter != null) {
            List<SavePathItem> items = this.buildPathItems();
            pathAdapter.setItems(items);
            pathAdapter.notifyDataSetChanged();
            // With all three services linked the list is empty and there is nothing to choose, so
            // the save-as flow goes back.
            if (pathAdapter.getItemCount() == 0) {
                getSaveAsModel().triggerBack();
            }
        }
    }

    private List<SavePathItem> buildPathItems() {
        // Row types 1, 2 and 3 are the ones onPathClick dispatches on, so the list holds at most
        // three rows.
        List<SavePathItem> pathItems = new ArrayList<>(3);
        UserSession signIn = UserSession.getInstance();
        if (!signIn.hasDropBoxToken()) {
            pathItems.add(new SavePathItem(
                    R.drawable.dropbox,
                    R.string.pdf_save_as_wps_cloud_drop,
                    1));
        }
        if (!signIn.hasGoogleAccount()) {
            pathItems.add(new SavePathItem(
                    R.drawable.google_drive,
                    R.string.pdf_save_as_wps_cloud_google,
                    2));
        }
        if (!signIn.isOneDrive()) {
            pathItems.add(new SavePathItem(
                    R.drawable.one_drive,
                    R.string.pdf_save_as_wps_cloud_one,
                    3));
        }
        return pathItems;
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SavePathViewModel.class);
        getBinding().setViewModel(viewModel);
        // Both observers are tied to this fragment's lifecycle, and the page-number observer
        // rebuilds the list on every value.
        viewModel.getClickEvent().observe(this, new ChooseCloudClearObserver(this));
        getSaveAsModel()
        .getPageNumber().observe(this, new ChooseCloudRefreshObserver(this));

        Log.d(TAG, "initParam: " + getActivity().toString());
    }

    private void setupRecycler() {
        RecyclerView recyclerView = getBinding().recyclerView;
        pathAdapter = new ChoosePathAdapter(getContext());
        List<SavePathItem> items = this.buildPathItems();
        pathAdapter.setItems(items);
        pathAdapter.setPathClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(pathAdapter);
    }

    private void openDropbox() {
        if (dropbox == null) {
            dropbox = new SignInLauncher();
        }
        dropbox.start(getActivity());
    }

    private void openGoogleDrive() {
        if (googleDrive == null) {
            googleDrive = new GoogleSignInManager();
            // signIn and setCallbacks run only on first use, and GoogleSignInCallback keeps a
            // reference back to this fragment.
            googleDrive.signIn(getActivity());
            googleDrive.setCallbacks(new GoogleSignInCallback(this));
        }
        googleDrive.signOut(getActivity());
    }

    private void openOneDrive() {
        if (oneDrive == null) {
            oneDrive = new OneDriveManager();
        }
        // On success the callback calls refreshPathList, so the OneDrive row goes away once it is
        // linked.
        oneDrive.login(getActivity(), new ChooseCloudLoadCallback(this, getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_fragment_save_path_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViewModel();
        setupRecycler();
    }

    @Override
    public void onPathClick(SavePathItem item) {
        // The types match those built in buildPathItems; any other type is ignored.
        if (item.type == 1) {
            // Drop Box
            openDropbox();
        }
        else if (item.type == 2) {
            // Google Drive
            openGoogleDrive();
        }
        else if (item.type == 3) {
            // 微软云盘 - OneDrive
            openOneDrive();
        }
    }
}
