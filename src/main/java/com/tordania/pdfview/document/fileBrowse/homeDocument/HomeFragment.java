/*
 * Home screen listing recent documents, with a radar row and a label-filter prompt. onViewCreated
 * builds a HomeAdapter with group 99, binds it to a DocumentViewModel and makes this fragment its
 * data source. queryDocuments() returns the sorted recent books and also starts a one-shot scan of
 * the directories in the loaded radar config, whose first file updates the radar row in group 2.
 * updateDocuments() fills group 99, filtered by the selected labels when labels are enabled, and
 * updates the prompt row in group 3. onCreate starts the local player and recent radar, which
 * onDestroy stops together with the adapter's receiver and pending scans.
 */
package com.tordania.pdfview.document.fileBrowse.homeDocument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelveno.editor.removeads.CountShowIAP;
import com.pelveno.editor.utilss.OptimalAction;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.DocumentListBinding;
import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.document.data.server.RadarConfigLoader;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.document.fileBrowse.phoneDocument.PhoneDocumentActivity;
import com.tordania.pdfview.document.fileBrowse.viewModel.DocumentViewModel;
import com.tordania.pdfview.document.model.DocumentPath;
import com.tordania.pdfview.document.model.RecentDocumentItem;
import com.tordania.pdfview.document.model.RecentRecord;
import com.tordania.pdfview.document.model.item.PromptEntry;
import com.tordania.pdfview.document.model.item.RadarEntry;
import com.tordania.pdfview.document.prefs.CacheManager;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.radar.LocalDocumentManager;
import com.tordania.pdfview.document.radar.RadarFileScanner;
import com.tordania.pdfview.document.radar.RecentDocumentManager;
import com.tordania.pdfview.document.data.server.DocumentSorter;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;
import com.tordania.pdfview.share.ui.fragment.LazyFragment;
import com.pelveno.editor.config.ToolsUtils;
import editors.ads.crypto.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class HomeFragment extends LazyFragment<DocumentListBinding> implements DocumentViewModel.DataSource<DocumentEntity> {
    private final String tag = HomeFragment.class.getSimpleName();
    DocumentViewModel viewModel;
    private HomeAdapter adapter;
    private io.reactivex.disposables.CompositeDisposable disposables;

    private List<DocumentEntity> toEntities(List<RecentRecord> beans) {
        List<DocumentEntity> fileInfos = new ArrayList<>();
        for (RecentRecord bean : beans) {
            // Records with a null or blank path are logged and skipped, so the result can be
            // shorter than the input.
            if (bean.mPath == null || bean.mPath.trim().isEmpty()) {
                Logger.logInfo(tag, " error , reason : bean.mPath = " + bean.mPath);
                continue;
            }
            DocumentPath info = DocumentSorter.createFileInfo(bean.mPath);
            RecentDocumentItem entity = new RecentDocumentItem(info);
            entity.setLastReadDate(bean.modifyDate);
            fileInfos.add(entity);
        }
        return fileInfos;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private List<DocumentEntity> loadRecentFiles() {
        List<DocumentEntity> items = toEntities(DocumentActionHelper.getRecentBooks());
        DocumentSorter.sortFiles(items);
        return items;
    }

    private void subscribeRecent() {
        io.reactivex.disposables.Disposable recent = io.reactivex.Observable.create(new RecentSubscriber())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribe(items -> updateRadarInfo(items.isEmpty() ? null : items.get(0)), throwable -> {
                    Logger.logError(tag, throwable.getMessage());
                });
        // Every query adds another subscription here. All of them are disposed together in onDestroy().
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(recent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HomeAdapter) viewModel.getAdapter()).unregisterReceiver();
        LocalDocumentManager.getInstance().stopPlayer();
        RecentDocumentManager.getInstance().stopRadar();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen asks for a reload, which requestRefresh() skips while one is
        // already running.
        requestRefresh();
    }

    @Override
    public List<DocumentEntity> queryDocuments() {
        // The radar scan runs on the io scheduler and returns at once; the recent list is built on
        // the calling thread.
        subscribeRecent();
        return loadRecentFiles();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player and radar started here are stopped in onDestroy().
        LocalDocumentManager.getInstance().ensurePlayer();
        RecentDocumentManager.getInstance().startRadar();
        RecentDocumentManager.getInstance().startupRadar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void requestRefresh() {
        // Until onViewCreated sets viewModel, refresh requests are dropped, and none is made while
        // refreshing is true.
        if (viewModel != null && !viewModel.refreshing.get()) {
            viewModel.loadRequested.set(true);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        OptimalAction.actionShowRecentlyAct(view, getActivity());
        CountShowIAP.showDialogRemoveAdsFragment(view, getActivity(), "ln_banner_remove_ads_fragment", true);
        // Views are looked up by name through ToolsUtils.findViewId; the top folder bar is hidden
        // on this screen.
        view.findViewById(ToolsUtils.findViewId(getActivity(), "ln_folder_top_fragment")).setVisibility(View.GONE);
        OptimalAction.actionShowFilterDialog(view, getActivity());
        adapter = new HomeAdapter(getActivity(), false);
        // Multi-select lets the selection hold several label paths at once, as set from the label
        // picker result.
        adapter.getSelection().setMultiSelect(true);
        // The instance is not kept, so only what its constructor does matters here.
        new PromptEntry(getActivity());
        adapter.addGroups(new int[]{99});
        viewModel = BaseDocumentAdapter.bindViewModel(getActivity().getApplication(), getBinding(), adapter);
        adapter.setListener(new HomeRefreshClickListener(this));
        viewModel.setDataSource(this);
        requestRefresh();

    }

    @Override
    public void updateDocuments(List<DocumentEntity> documents) {
        // Results can arrive after the fragment is detached; with no context, nothing is updated.
        if (getContext() == null) {
            return;
        }
        boolean filtersEnabled = SettingsDatabase.isLabelEnabled(getContext());
        // With labels disabled, any leftover selection is cleared, so the list is not filtered and
        // the prompt hides its buttons.
        if (!filtersEnabled) {
            viewModel.getAdapter().getSelection().getSelectedPaths().clear();
        }

        boolean hasSelections = !viewModel.getAdapter().getSelection().getSelectedPaths().isEmpty();

        if (hasSelections) {
            // Filtering hands its result to a callback that replaces group 99; the unfiltered
            // branch replaces it at once with a copy of documents.
            DocumentSorter.queryLabeledFiles(getContext(),
                    documents, viewModel.getAdapter().getSelection().getSelectedPaths(), result -> {
                        ArrayList<DocumentEntity> filtered = new ArrayList<>(result);
                        viewModel.getAdapter().setGroupItems(99, filtered);
                    });
        } else {
            ArrayList<DocumentEntity> filtered = new ArrayList<>(documents);
            viewModel.getAdapter().setGroupItems(99, filtered);
        }

        List<DocumentItem> items = viewModel.getAdapter().getGroup(3);
        if (items != null && !items.isEmpty()) {
            PromptEntry entry = (PromptEntry) items.get(0);
            if (!filtersEnabled) {
                entry.showClearAll = false;
                entry.enabled = false;
            } else {
                entry.enabled = true;
                // expanded and showClearAll both follow whether any label is selected; HomeAdapter
                // picks the blue or grey filter colour from expanded.
                entry.expanded = hasSelections;
                entry.showClearAll = hasSelections;
            }

            viewModel.getAdapter().notifyGroupItemChanged(3, 0, null);
        }
    }

    private void updateRadarInfo(DocumentEntity head) {
        List<DocumentItem> entities = viewModel.getAdapter().getGroup(2);
        // A scan with no files gives a null head, and then neither the row nor the adapter is
        // touched.
        if (entities == null || head == null) {
            return;
        }

        if (entities.size() > 0) {
            RadarEntry entry = (RadarEntry) entities.get(0);
            String path = CacheManager.getDefaultStore().getString(head.getPath(), "");
            // Flag off: a head not yet recorded turns the icon on and records its path, while a
            // recorded head keeps it off. Flag on: the icon turns off only once the recorded path
            // no longer exists. Example: a first scan finding path A shows the icon and stores A;
            // later scans finding A keep it shown until that file is gone.
            if (!UserSession.getInstance().isRecentlyIconShown()) {
                if (!TextUtils.isEmpty(path)) {
                    UserSession.getInstance().setRecentlyIconShown(false);
                } else {
                    UserSession.getInstance().setRecentlyIconShown(true);
                    CacheManager.getDefaultStore().putString(head.getPath(), head.getPath());
                }
            } else {
                if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
                    UserSession.getInstance().setRecentlyIconShown(false);
                }
            }

            // The label is set even when the flag is off; bindRadarItem shows it only while the
            // flag is on.
            entry.label = getResources().getString(R.string.home_file_radar_from, head.getName(), head.getFromWhere());
        }

        viewModel.getAdapter().notifyGroupItemChanged(2, 0, null);
    }

    public void showPhoneAct(View view) {
        Intent intent = new Intent(MainActivity.getMainActivity(), PhoneDocumentActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns the chosen labels under "select_labels".
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (viewModel != null) {
                viewModel.getAdapter().getSelection().setSelectedPaths(data.getStringArrayListExtra("select_labels"));
                viewModel.refreshing.set(true);
            }
        }
    }

    private class RecentSubscriber implements io.reactivex.ObservableOnSubscribe<List<DocumentEntity>> {

        @Override
        public void subscribe(io.reactivex.ObservableEmitter<List<DocumentEntity>> e) {
            // This runs on the io scheduler. A missing config emits an empty list, which the
            // subscriber turns into a null head.
            RadarConfigLoader.RadarConfig config = RadarConfigLoader.loadRadarConfig();
            List<DocumentEntity> entities = new ArrayList<>();
            e.onNext(config != null ? RadarFileScanner.scanDirectories(config.files, getActivity()) : entities);
        }
    }
}
