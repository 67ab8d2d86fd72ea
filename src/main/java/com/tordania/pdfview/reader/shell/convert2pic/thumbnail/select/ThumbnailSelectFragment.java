/*
 * Shows the document's pages as a selectable thumbnail grid for converting to pictures.
 * onViewReady builds the adapter from ThumbnailManager's saved options, wires the view models and
 * handler classes, which call back into its package-private fields and methods, then attaches the
 * RecyclerView. refreshLayout rebuilds the grid when the column count or orientation changes, and
 * onReleaseLayout writes the selection back to ThumbnailManager, logs the column count and
 * detaches the callbacks.
 */
package com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select;

import android.content.res.Configuration;
import android.databinding.Observable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.ThumbnailSelectBinding;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.shell.common.ShellFragment;
import com.tordania.pdfview.reader.shell.convert2pic.adapters.BaseRecyclerViewAdapter;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.reader.shell.convert2pic.model.PageSelectInfo;
import com.tordania.pdfview.reader.shell.convert2pic.pageselect.PageSelectFragment;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.ThumbnailDecorations;
import com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pdf/shell/ThumbnailSelectFragment")
public class ThumbnailSelectFragment extends
        ShellFragment<ThumbnailSelectBinding> {

    /**
     * Supplies the item decoration for a column count; it is created in setupRecycler, so
     * refreshLayout cannot run before that.
     */
    private ThumbnailDecorations thumbnailHelper = null;
    /**
     * The decoration currently attached, kept so it can be removed before a new one is added.
     */
    private RecyclerView.ItemDecoration itemDecoration = null;
    ThumbnailSelectAdapter adapter = null;
    private Observable.OnPropertyChangedCallback selectAllCallback = null;
    /**
     * Set by ThumbnailItemClickHandler right before it changes the select-all checkbox, and
     * cleared by SelectAllChangeHandler on the one callback that change triggers.
     */
    boolean suppressSelectAllCallback = false;
    /**
     * Starting column count for the adapter; ColumnClickHandler keeps it equal to the adapter's
     * count.
     */
    int columnCount = 2;

    public boolean showsTitleBar() {
        return false;
    }

    private void reportColumnCount() {
        // Only counts 2 and 3 are logged; any other value sends nothing.
        if (adapter.getColumnCount() == 2) {
            EventLogger.logEventWithResource("reading", "thumbnail", R.string.als_thumbnail_three_line);
        } else if (adapter.getColumnCount() == 3) {
            EventLogger.logEventWithResource("reading", "thumbnail", R.string.als_thumbnail_two_line);
        }
    }

    private void removeItemDecoration() {
        if (itemDecoration == null) {
            return;
        }
        binding.recyclerContent.removeItemDecoration(itemDecoration);
    }

    /**
     * Clears the view models' references to handlers that point back at this fragment, removes the
     * checkbox listener, then restarts ThumbnailManager with the application context.
     */
    private void cleanUp() {
        removeItemDecoration();
        binding.getSelectVm().setColumnCallback(null);
        binding.getBottomBarVm().setShareCallback(null);
        binding.getBottomBarVm().checked.removeOnPropertyChangedCallback(selectAllCallback);
        binding.getBottomBarVm().releaseResources();
        adapter.setListener((BaseRecyclerViewAdapter.ItemClickCallback) null);

        ThumbnailManager.getInstance().restart(getContext().getApplicationContext());
    }

    private PageSelectInfo createSelection() {
        // Copies the saved indexes into a new list, so the selection model does not share
        // ThumbnailManager's list; a null list means no page starts selected.
        List<Integer> selectedIndexes = new ArrayList<>();
        List<Integer> systemData = ThumbnailManager.getInstance().getOptions().getPageIndexes();
        if (systemData != null) {
            selectedIndexes.addAll(systemData);
        }

        boolean isSelectedAll = ThumbnailManager.getInstance().getOptions().isSelectAll();
        return new PageSelectInfo(selectedIndexes, isSelectedAll);
    }

    private void bindViewModels() {
        ThumbnailSelectVM selectVm = new ThumbnailSelectVM(getActivity());
        binding.setSelectVm(selectVm);
        selectVm.setColumnCallback(new ColumnClickHandler(this));

        SelectPicBottomBarVM bottomBarVM = new SelectPicBottomBarVM(getActivity());
        // The checkbox gets its value before the listener is attached below, so this initial set
        // does not reach SelectAllChangeHandler.
        boolean isSelectedAll = adapter.isAllSelected();
        bottomBarVM.checked.set(isSelectedAll);
        binding.setBottomBarVm(bottomBarVM);
        bottomBarVM.setShareCallback(new BottomBarActionHandler(this));

        selectAllCallback = new SelectAllChangeHandler(this);
        bottomBarVM.checked.addOnPropertyChangedCallback(selectAllCallback);
    }

    private void initData() {
        // The adapter must exist before bindViewModels, which reads isAllSelected from it.
        createAdapter(createSelection());

        bindViewModels();

        ThumbnailManager.getInstance().setActive(true);

    }

    private void setupRecycler() {
        binding.recyclerContent.setHasFixedSize(false);
        binding.recyclerContent.setNestedScrollingEnabled(false);
        binding.recyclerContent.setAdapter(adapter);
        thumbnailHelper = new ThumbnailDecorations(getContext());
        // refreshLayout needs both the adapter and thumbnailHelper, so it comes last.
        refreshLayout();
    }

    final void refreshLayout() {
        updateSelectionUi();
        updateColumnIcon();
        binding.recyclerContent.setLayoutManager(new GridLayoutManager(getContext(),
                adapter.getColumnCount()));
        // The old decoration is removed before the new one is added, so decorations for different
        // column counts never stack.
        removeItemDecoration();
        itemDecoration = thumbnailHelper.getDecoration(adapter.getColumnCount());
        binding.recyclerContent.addItemDecoration(itemDecoration);
        binding.recyclerContent.getAdapter().notifyDataSetChanged();
    }

    private void saveSelection() {
        // The selected list of this state becomes the starting selection that createSelection
        // reads next time.
        PageSelectInfo selectedIndexes = adapter.resolveColumnCount();
        ThumbnailManager.getInstance().getOptions().setPageIndexes(selectedIndexes
                .getSelectedPageIndexList());
    }

    private void updateColumnIcon() {
        // A count of 2 shows the three-column icon and 3 the two-column one; any other count hides
        // the icon while keeping its space.
        if (adapter.getColumnCount() == 2) {
            binding.backIcon.setVisibility(View.VISIBLE);
            binding.backIcon.setImageResource(R.drawable.pdf_thumbnail_three_column);
        } else if (adapter.getColumnCount() == 3) {
            binding.backIcon.setVisibility(View.VISIBLE);
            binding.backIcon.setImageResource(R.drawable.pdf_thumbnail_two_column);
        } else {
            binding.backIcon.setVisibility(View.INVISIBLE);
        }
    }

    final void updateSelectionUi() {
        // isLandscape is the selected page list: an empty list sets hasSelection false, and the
        // label shows the list's size.
        binding.getBottomBarVm().hasSelection.set(!adapter.isLandscape().isEmpty());
        binding.deleteText.setText(getResources().getString(R.string.pdf_convert_pic_share,
                adapter.isLandscape().size()));
    }

    void openPagePreview(int pageIndex) {
        BaseFragmentActivity activity = OverlayManager
                .getInstance().getOverlay().getActivity();
        // Without an overlay activity the preview cannot open, so it only logs.
        if (activity == null) {
            Logger.error("ThumbnailSelectFragment", "setArgs: activity is null");
            return;
        }
        // Reuses an existing PageSelectFragment if the activity holds one; otherwise it builds the
        // preview fragment by route.
        Fragment fragment = activity.findFragment(PageSelectFragment.class);
        if (fragment == null) {
            fragment = (Fragment) activity
                    .build("/pdf/shell/SelectedPagePreviewFragment").navigate();
        }

        // Expects the fragment to carry an arguments Bundle; the tapped page index is passed under
        // this key.
        fragment.getArguments().putInt(
                "convert_pic_page_select_page_index",
                pageIndex);
        activity.replaceFragmentWithAnimation(R.id.pdf_shell_content, fragment);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is null until onViewReady, so earlier configuration changes are ignored.
        if (adapter != null) {
            adapter.setOrientation(newConfig.orientation);
            refreshLayout();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_thumbnail_select_fragment;
    }

    @Override
    protected View getBottomView() {
        return binding.titleBar;
    }

    @Override
    protected void onBottomInsetHidden(boolean hidden, int bottom) {
        // Only a hidden inset adds its height to the title bar's existing bottom padding.
        if (hidden) {
            getBottomView().setPadding(getBottomView().getPaddingLeft(),
                    getBottomView().getPaddingTop(),
                    getBottomView().getPaddingRight(),
                    getBottomView().getPaddingBottom() + bottom);
        }
    }

    @Override
    protected View getTopView() {
        return binding.titleBar;
    }

    @Override
    public void onReleaseLayout() {
        // Without an activity the method returns before saving, logging or cleanup.
        if (OverlayManager.getInstance().getOverlay().getActivity() == null) {
            Logger.error("ThumbnailSelectFragment", "setArgs: activity is null");
            return;
        }
        // Saving comes first, while the adapter and its selection are still in place.
        saveSelection();

        reportColumnCount();

        cleanUp();
    }

    private void createAdapter(PageSelectInfo pageIndexes) {
        // Uses the fragment's columnCount, so the grid starts with the count last chosen on this
        // fragment instance.
        adapter =
                new ThumbnailSelectAdapter(getContext(),
                        R.layout.pdf_thumbnail_select_recycler_item, pageIndexes, columnCount);

        adapter.setListener(new ThumbnailItemClickHandler(this));
    }

    @Override
    public void onViewReady(View root) {
        // initData must run first because setupRecycler attaches the adapter it creates.
        initData();
        setupRecycler();
    }
}
