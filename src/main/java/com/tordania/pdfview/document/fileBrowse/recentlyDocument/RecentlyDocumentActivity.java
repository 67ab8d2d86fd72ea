/*
 * Screen listing recent folders and documents. setBindLayout builds a grouped adapter (header 4,
 * folders 1, toggle 5, prompt 3, documents 99), binds it to a DocumentViewModel and registers this
 * activity as its data source. queryDocuments scans the cached file entities, and updateDocuments
 * puts the result into group 99. The RecentlyViewModel expanded flag drives updateRecentSection
 * through RecentPropertyChangedCallback, so the folder list and toggle row are rebuilt whenever
 * the flag flips.
 */
package com.tordania.pdfview.document.fileBrowse.recentlyDocument;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.prefs.CacheManager;
import com.tordania.pdfview.document.data.scan.local.FileScanner;
import com.tordania.pdfview.document.data.store.FileCache;
import com.tordania.pdfview.document.binding.PhoneToolbarBinding;
import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.model.item.MoreEntry;
import com.tordania.pdfview.document.model.item.NonPromptEntry;
import com.tordania.pdfview.document.model.item.PromptEntry;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.entites.FileEntity;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.document.fileBrowse.viewModel.DocumentViewModel;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelveno.editor.config.ToolsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Route(path = "/document/recently/activity")
public final class RecentlyDocumentActivity extends BaseActivity implements DocumentViewModel.DataSource<DocumentEntity> {
    private DocumentViewModel documentViewModel;
    RecentlyViewModel viewModel;

    @Override
    public List<DocumentEntity> queryDocuments() {
        // Starts empty so a missing cache snapshot yields an empty list instead of null.
        List<DocumentEntity> documents = new ArrayList();
        FileCache.FileCacheSnapshot fileCacheSnapshot = FileCache.get();
        if (fileCacheSnapshot != null) {
            documents = FileScanner.scan(fileCacheSnapshot.entities, this);
            if (documents.size() > 0) {
                // Records the modify time of the first scanned entry under newest_file_time; this
                // is skipped for an empty result, so get(0) is never reached on an empty list.
                CacheManager.getDefaultStore().putLong("newest_file_time", documents.get(0).getModifyDate().getTime());
            }
        }
        return documents;
    }

    public static void launch(Context context) {
        ARouter.getInstance().build("/document/recently/activity").navigation(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.documentViewModel = null;
        this.viewModel = null;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the view model to load again; the null check covers the state after
        // onDestroy.
        if (this.documentViewModel != null) {
            this.documentViewModel.loadRequested.set(true);
        }
    }

    /**
     * Rebuilds folder group 1 and toggle group 5 from the cached entities. When collapsed is true only the
     * first three folders are added. For example, 5 entities give 3 rows with collapsed true and 5 with collapsed
     * false.
     */
    final void updateRecentSection(RecentlyAdapter recentlyAdapter, boolean collapsed) {
        FileCache.FileCacheSnapshot fileCacheSnapshot = FileCache.get();
        if (fileCacheSnapshot != null) {
            List<FileEntity> asList = Arrays.asList(fileCacheSnapshot.entities);
            List<DocumentItem> folders = new ArrayList<>();
            // The toggle row exists only when there are more than three entities, whatever collapsed is.
            boolean showToggle = asList.size() > 3;
            // When collapsed, only the first three folders are shown
            for (FileEntity fileEntity : asList) {
                // For example, with collapsed true the fourth entity sees folders.size() equal to
                // 3 and is skipped; with collapsed false every entity is added.
                if (!collapsed || folders.size() < 3) {
                    folders.add(new DirectoryEntry(fileEntity.path, fileEntity.name));
                }
            }
            // The folder group is cleared before re-adding so rows from a previous call, such as
            // the extra folders shown when expanded, do not remain.
            recentlyAdapter.clearGroup(1);
            for (DocumentItem directoryEntry : folders) {
                // The lambda treats two entries as equal when their paths match; TextUtils.equals
                // also counts two null paths as equal.
                recentlyAdapter.putItem(1, directoryEntry, (first, second) -> TextUtils.equals(((DirectoryEntry) first).path, ((DirectoryEntry) second).path), null);
            }
            if (!showToggle) {
                // With three or fewer entities any toggle row is dropped and no state update
                // follows.
                recentlyAdapter.getGroup(5).clear();
                return;
            }
            List group = recentlyAdapter.getGroup(5);
            // A missing toggle group, or one with more than one item, is replaced by a single
            // MoreEntry labelled public_more.
            if (group.size() != 1) {
                group.clear();
                recentlyAdapter.setGroupItems(5, Collections.singletonList(new MoreEntry(getResources().getString(R.string.public_more))));
            }
            // The enabled state mirrors the passed flag, and notifying position 0 makes
            // bindMoreItem redo the icon rotation and label.
            if (group.size() == 1 && (group.get(0) instanceof MoreEntry)) {
                ((MoreEntry) group.get(0)).setEnabled(collapsed);
                recentlyAdapter.notifyGroupItemChanged(5, 0, null);
            }
        }
    }

    @Override
    protected void setBindLayout() {
        PhoneToolbarBinding phoneToolbarBinding = (PhoneToolbarBinding) DataBindingUtil.setContentView(this, R.layout.activity_recently_layout);
        setupToolBar(phoneToolbarBinding.toolbar, true);
        phoneToolbarBinding.toolbar.setLeftButtonClickEnabled(true);
        // Hides the type/recent and remove-ads sections of the shared layout, looked up by
        // resource name at runtime.
        findViewById(ToolsUtils.findViewId(this, "ln_type_recent_fragment")).setVisibility(View.GONE);
        findViewById(ToolsUtils.findViewId(this, "ln_banner_remove_ads_fragment")).setVisibility(View.GONE);
        phoneToolbarBinding.toolbar.setOnLeftButtonClickListener(view -> finish());
        this.viewModel = new RecentlyViewModel(getApplication());
        RecentlyAdapter recentlyAdapter = new RecentlyAdapter(this, this.viewModel);
        recentlyAdapter.setGroupItems(4, Collections.singletonList(new NonPromptEntry(getResources().getString(R.string.home_radar_folder_header))));
        // The callback is registered before expanded is set to true below, so that change triggers
        // the first fill of the folder and toggle groups.
        this.viewModel.expanded.addOnPropertyChangedCallback(new RecentPropertyChangedCallback(this, recentlyAdapter));
        recentlyAdapter.addGroups(new int[]{1});
        recentlyAdapter.addGroups(new int[]{5});
        PromptEntry promptEntry = new PromptEntry();
        promptEntry.title = getResources().getString(R.string.home_radar_file_item_name);
        recentlyAdapter.setGroupItems(3, Collections.singletonList(promptEntry));
        recentlyAdapter.addGroups(new int[]{99});
        this.documentViewModel = BaseDocumentAdapter.bindViewModel(getApplication(), phoneToolbarBinding.fragmentHome, recentlyAdapter);
        this.documentViewModel.setDataSource(this);
        // ObservableBoolean notifies only on an actual change; since the flag starts false, this
        // set fires the callback with true, showing at most three folders.
        this.viewModel.expanded.set(true);
        findViewById(ToolsUtils.findViewId(this, "ln_folder_top_fragment")).setVisibility(View.GONE);
    }

    @Override
    public void updateDocuments(List<DocumentEntity> list) {
        // Copies the incoming list before handing it to group 99, and does nothing once the view
        // model has been cleared.
        List copy = new ArrayList(list);
        if (this.documentViewModel != null) {
            this.documentViewModel.getAdapter().setGroupItems(99, copy);
        }
    }
}
