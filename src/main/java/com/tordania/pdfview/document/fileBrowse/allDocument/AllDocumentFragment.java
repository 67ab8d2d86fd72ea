/*
 * Shows the all-documents screen as a grouped DocumentFragmentAdapter. Group keys recur across the
 * methods: 1 holds storage and cloud sources, 3 the prompt header outside choose mode, 5 the
 * "more" toggle, 6 a separator in choose mode, and 99 the documents. onViewCreated builds the
 * adapter and binds a DocumentViewModel with this fragment as its DataSource. The view model then
 * calls queryDocuments, which waits for the local scan, and updateDocuments with the results. The
 * intent extra all_document_choose_mode hides cloud sources, shows a send button and filters the
 * results. onDestroy unregisters the listeners and releases SendFileQueue.
 */
package com.tordania.pdfview.document.fileBrowse.allDocument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.HomeContainerBinding;
import com.tordania.pdfview.document.discovery.LocalDocumentListener;
import com.tordania.pdfview.document.radar.LocalDocumentManager;
import com.tordania.pdfview.document.data.server.DocumentSorter;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.document.fileBrowse.homeDocument.HomeAdapter;
import com.tordania.pdfview.document.fileBrowse.recentlyDocument.RecentlyViewModel;
import com.tordania.pdfview.document.fileBrowse.viewModel.DocumentViewModel;
import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.model.item.MoreEntry;
import com.tordania.pdfview.document.model.item.PromptEntry;
import com.tordania.pdfview.document.model.item.SeparatorEntry;
import com.tordania.pdfview.document.item.reader.choose.ChooseDocumentFilter;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.config.CacheDirs;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;
import com.tordania.pdfview.share.ui.fragment.LazyFragment;
import com.pelveno.editor.utilss.OptimalAction;
import com.pelveno.editor.config.ToolsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/document/AllDocumentFragment")
public final class AllDocumentFragment extends LazyFragment<HomeContainerBinding> implements DocumentViewModel.DataSource<DocumentEntity> {
    DocumentViewModel documentViewModel;
    DocumentFragmentAdapter documentAdapter;
    RecentlyViewModel recentlyViewModel;
    /**
     * queryDocuments sets this and polls it; the poll only ends once other code clears it.
     */
    final AtomicBoolean loadingFlag = new AtomicBoolean(false);
    private TextView sendButton;
    private LocalDocumentListener dataListener = new ResetStateCallback(this);
    private RecyclerView.AdapterDataObserver scrollListener = new DocumentItemRangeObserver(this);
    private SafeClickListener sendClickListener = new SendClickListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HomeAdapter) documentViewModel.getAdapter()).unregisterReceiver();
        LocalDocumentManager.getInstance().removeListener(dataListener);
        documentViewModel.getAdapter().unregisterAdapterDataObserver(scrollListener);
        dataListener = null;
        documentViewModel = null;
        SendFileQueue.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_document_layout;
    }

    @Override
    protected void lazyLoad() {
        // Does nothing before onViewCreated has bound the view model, or while a refresh is
        // running; onResume calls this on every resume.
        if (documentViewModel == null || documentViewModel.refreshing.get()) {
            return;
        }
        documentViewModel.loadRequested.set(true);
    }

    void updateSendButton(int selectedSize) {
        // sendButton is assigned only in choose mode, so this is a no-op otherwise.
        if (sendButton == null) {
            return;
        }
        sendButton.setVisibility(View.VISIBLE);
        // A count of 0 shows the plain send text and disables the button; a count of 3 shows the
        // count string with 3 and enables it.
        if (selectedSize <= 0) {
            sendButton.setText(getResources().getString(R.string.public_wifi_share_btn_send));
        } else {
            sendButton.setText(getResources().getString(R.string.pdf_wifi_send_count, selectedSize));
        }
        sendButton.setEnabled(selectedSize > 0);
    }

    public static AllDocumentFragment newInstance() {
        return new AllDocumentFragment();
    }

    private List<DocumentItem> buildDocumentSources() {
        boolean chooseMode = getActivity().getIntent().getBooleanExtra("all_document_choose_mode", false);
        // The storage entry comes first and only when at least one storage dir is reported. Each
        // cloud entry needs a linked account and is skipped in choose mode.
        List<DocumentItem> sources = new ArrayList<>(2);
        List<String> sdcardPaths = CacheDirs.getInstance(BaseApplication.getInstance()).getStorageDirs();
        if (sdcardPaths != null && !sdcardPaths.isEmpty()) {
            sources.add(new DirectoryEntry(getResources().getString(R.string.home_sdcard)));
        }
        if (!chooseMode && UserSession.getInstance().hasDropBoxToken()) {
            sources.add(new DirectoryEntry(getResources().getString(R.string.public_documents_drop_box_title)));
        }
        if (!chooseMode && UserSession.getInstance().hasGoogleAccount()) {
            sources.add(new DirectoryEntry(getResources().getString(R.string.public_documents_google_drive_title)));
        }
        if (!chooseMode && UserSession.getInstance().isOneDrive()) {
            sources.add(new DirectoryEntry(getResources().getString(R.string.public_documents_one_drive_title)));
        }
        return sources;
    }

    @Override
    public List<DocumentEntity> queryDocuments() {
        loadingFlag.set(true);
        LocalDocumentManager.getInstance().startPlayer();
        // Blocks until loadingFlag is cleared elsewhere.
        while (loadingFlag.get()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        List<DocumentEntity> data = LocalDocumentManager.getInstance().loadEntries();
        // A null result becomes an empty list, so the sort and filter below always get a list.
        if (data == null) {
            data = new ArrayList<>();
        }
        DocumentSorter.sortFiles(data);
        Intent intent = null;
        if (getActivity() != null) {
            intent = getActivity().getIntent();
        }
        // getActivity() may be null once the fragment is detached; in that case the choose-mode filter is
        // skipped.
        if (intent != null && intent.getBooleanExtra("all_document_choose_mode", false)) {
            return ChooseDocumentFilter.filter(data);
        }
        return data;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        OptimalAction.actionShowPhoneAct(view, getActivity());
        OptimalAction.actionFavoriteAct(view, getActivity());
        view.findViewById(ToolsUtils.findViewId(getActivity(), "ln_type_recent_fragment")).setVisibility(View.GONE);
        view.findViewById(ToolsUtils.findViewId(getActivity(), "ln_banner_remove_ads_fragment")).setVisibility(View.GONE);
        boolean chooseMode = getActivity().getIntent().getBooleanExtra("all_document_choose_mode", false);
        recentlyViewModel = new RecentlyViewModel(getActivity().getApplication());
        documentAdapter = new DocumentFragmentAdapter(getActivity(), chooseMode, recentlyViewModel);
        // Sources fill group 1 first, then groups 5, 3 or 6, and 99 are added in the order the
        // adapter should show them.
        documentAdapter.setGroupItems(1, buildDocumentSources());
        // Registered before expanded is set to true at the end, so the first change reaches this
        // callback.
        recentlyViewModel.expanded.addOnPropertyChangedCallback(new AllDocumentPropertyCallback(this));
        documentAdapter.addGroups(5);
        if (chooseMode) {
            documentAdapter.setGroupItems(6, Collections.singletonList(new SeparatorEntry()));
            sendButton = binding.okButton;
            sendButton.setOnClickListener(sendClickListener);
            updateSendButton(documentAdapter.getSelectedCount());
        } else {
            PromptEntry prompt = new PromptEntry(getActivity());
            prompt.title = getResources().getString(R.string.home_all_documents);
            if (!SettingsDatabase.isLabelEnabled(getActivity())) {
                // With labels disabled, the prompt has no clear-all action and is disabled.
                prompt.showClearAll = false;
                prompt.enabled = false;
            }
            documentAdapter.setGroupItems(3, Collections.singletonList(prompt));
        }
        documentAdapter.addGroups(99);
        documentViewModel = BaseDocumentAdapter.bindViewModel(getActivity().getApplication(), getBinding().fragmentHome, documentAdapter);
        // The data source is attached before loadRequested is set, so the first load can call back
        // into this fragment.
        documentViewModel.setDataSource(this);
        documentAdapter.registerAdapterDataObserver(scrollListener);
        documentAdapter.setListener(new SelectAllClickListener(this));
        LocalDocumentManager.getInstance().addListener(dataListener);
        documentViewModel.loadRequested.set(true);
        recentlyViewModel.expanded.set(true);
        lazyLoad();
    }

    public void showPhoneAct(View view) {
        OptimalAction.actionShowPhoneAct(view, MainActivity.getMainActivity());
    }

    /**
     * With expand true, at most three sources are shown; with expand false, all are. The "more"
     * entry exists only when there are over three: for four sources and expand true, three rows
     * show and the entry is enabled.
     */
    void fillSourceList(DocumentFragmentAdapter adapter, boolean expand) {
        List<DocumentItem> sources = buildDocumentSources();
        List<DocumentItem> visibleSources = new ArrayList<>();
        boolean showMore = sources.size() > 3;
        for (DocumentItem source : sources) {
            if (expand && visibleSources.size() >= 3) {
                break;
            }
            visibleSources.add(source);
        }
        adapter.clearGroup(1);
        for (DocumentItem source : visibleSources) {
            adapter.putItem(1, source, null, null);
        }
        if (!showMore) {
            adapter.getGroup(5).clear();
        } else {
            List<DocumentItem> more = adapter.getGroup(5);
            // The group is reset to a single MoreEntry unless it already holds exactly one item.
            if (more.size() != 1) {
                more.clear();
                adapter.setGroupItems(5, Collections.singletonList(new MoreEntry(getResources().getString(R.string.public_more))));
            }
            // The entry's enabled flag mirrors expand, and only that row is rebound.
            if (more.size() == 1 && more.get(0) instanceof MoreEntry) {
                ((MoreEntry) more.get(0)).setEnabled(expand);
                adapter.notifyGroupItemChanged(5, 0, null);
            }
        }
    }

    @Override
    public void updateDocuments(List<DocumentEntity> documents) {
        // Returns early once onDestroy has nulled the view model.
        if (documentViewModel == null) {
            return;
        }
        fillSourceList(documentAdapter, recentlyViewModel.expanded.get());
        boolean showLabel = SettingsDatabase.isLabelEnabled(getActivity());
        if (!showLabel) {
            // With labels disabled, the label selection is cleared, so selected below is false.
            documentViewModel.getAdapter().getSelection().setSelectedPaths(null);
        }
        boolean selected = !documentViewModel.getAdapter().getSelection().getSelectedPaths().isEmpty();
        if (selected) {
            // Selected labels filter the documents asynchronously. The callback re-checks
            // documentViewModel because the fragment may be destroyed before it runs.
            DocumentSorter.queryLabeledFiles(getActivity(), documents, documentViewModel.getAdapter().getSelection().getSelectedPaths(), result -> {
                if (documentViewModel == null) {
                    return;
                }
                ArrayList<DocumentEntity> sorted = new ArrayList<>(result);
                documentViewModel.getAdapter().setGroupItems(99, sorted);
            });
        } else {
            ArrayList<DocumentEntity> sorted = new ArrayList<>(documents);
            documentViewModel.getAdapter().setGroupItems(99, sorted);
        }
        List<DocumentItem> guideGroups = documentViewModel.getAdapter().getGroup(3);
        // In choose mode group 3 is never filled, so the guard skips this. Otherwise its only item
        // is the PromptEntry, whose expanded and clear-all state follow whether labels are
        // selected.
        if (guideGroups != null && !guideGroups.isEmpty()) {
            PromptEntry prompt = (PromptEntry) guideGroups.get(0);
            if (!showLabel) {
                prompt.showClearAll = false;
                prompt.enabled = false;
            } else {
                prompt.enabled = true;
                prompt.expanded = selected;
                prompt.showClearAll = selected;
            }
            documentViewModel.getAdapter().notifyGroupItemChanged(3, 0, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 carries the chosen labels in select_labels; setting them and raising
        // refreshing reloads the list.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (documentViewModel != null) {
                    documentViewModel.getAdapter().getSelection().setSelectedPaths(data.getStringArrayListExtra("select_labels"));
                    documentViewModel.refreshing.set(true);
                }
            }
        } else if (requestCode == 99) {
            // In choose mode, an OK result for request 99 is passed up to the host activity, which
            // then finishes.
            if (getActivity().getIntent().getBooleanExtra("all_document_choose_mode", false)) {
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            }
        } else if (requestCode == 10003) {
            // Request 10003 with result 10087 opens the cloud document activity through its
            // ARouter path.
            if (resultCode == 10087) {
                ARouter.getInstance().build("/document/cloud/CloudDocumentCommonActivity").navigation(getActivity());
            }
        }
    }
}
