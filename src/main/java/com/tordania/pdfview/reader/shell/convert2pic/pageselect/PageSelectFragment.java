/*
 * Full-screen page picker for converting a document to pictures. It shows one page thumbnail per
 * screen in a horizontal snapping list, lets the user check the current page or all pages, and
 * writes the chosen page indexes back to the thumbnail options when the layout is released.
 * onViewReady builds the adapter from saved options and arguments, binds the page and bottom bar
 * view models with their callbacks, then sets up the list. The scroll listener and the callback
 * classes share adapter, currentPage and suppressCheckCallback, and they all repaint through
 * refreshViews.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pageselect;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.PageSelectBindingBase;
import com.tordania.pdfview.reader.shell.common.ShellFragment;
import com.tordania.pdfview.reader.shell.convert2pic.model.PageSelectInfo;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pdf/shell/SelectedPagePreviewFragment")
public class PageSelectFragment extends ShellFragment<PageSelectBindingBase> {
    /**
     * Created in setupAdapter and set to null in releaseResources; the callbacks and refreshViews
     * use it without null checks.
     */
    PageSelectRecyclerAdapter adapter;

    /**
     * One-shot flag set by CurrentPageCheckCallback just before it changes the bottom bar check,
     * and cleared by AllCheckCallback on that change.
     */
    boolean suppressCheckCallback = false;
    private RecyclerView.OnScrollListener scrollListener = null;
    private Observable.OnPropertyChangedCallback bottomBarCallback = null;
    private Observable.OnPropertyChangedCallback selectionCallback = null;

    /**
     * Zero-based adapter position of the page in view; it is shown as currentPage + 1.
     */
    int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_convert_page_select_fragment;
    }

    @Override
    protected View getBottomView() {
        return binding.bottomLayout;
    }

    @Override
    protected View getTopView() {
        return binding.bottomLayout;
    }

    /**
     * Saving must come first, since releaseResources sets the adapter to null.
     */
    @Override
    public void onReleaseLayout() {
        //save the select info to config
        saveSelection();

        releaseResources();
    }

    @Override
    protected void onBottomInsetHidden(boolean hidden, int bottomInset) {
        // The inset is added to the bar's bottom padding only when hidden is true; other calls
        // leave the padding unchanged.
        if (hidden) {
            getBottomView().setPadding(getBottomView().getPaddingLeft(),
                    getBottomView().getPaddingTop(),
                    getBottomView().getPaddingRight(),
                    getBottomView().getPaddingBottom() + bottomInset);
        }
    }

    public boolean shouldShowToolbar() {
        return false;
    }

    /**
     * The adapter must exist first: bindViewModels reads its selection, and setupRecyclerView
     * attaches it and calls refreshViews.
     */
    @Override
    public void onViewReady(View rootView) {
        // 1. create adapter
        setupAdapter();

        // 2. create recyclerview
        setupRecyclerView();
    }

    private void releaseResources() {
        // Pending ThumbnailPreDrawListener instances hold this adapter and check its detached
        // field before loading.
        adapter.detach();
        adapter = null;

        //release ObservableBoolean reference
        binding.getSelectPicBottomBarVM().checked.removeOnPropertyChangedCallback(bottomBarCallback);

        //release vm reference
        binding.setPageSelectVM(null);

        // release bottom bar vm resource
        binding.getSelectPicBottomBarVM().releaseResources();

        // release scroll listener
        binding.pageList.removeOnScrollListener(scrollListener);

        ThumbnailManager.getInstance().restart(getContext().getApplicationContext());
    }

    private PageSelectInfo createSelectInfo() {
        // The starting page comes from the arguments and defaults to 0 when the key or the
        // arguments are absent.
        if (getArguments() != null) {
            currentPage = getArguments().getInt("convert_pic_page_select_page_index", 0);
        }

        // The saved indexes are copied into a new list; a null list gives an empty selection.
        List<Integer> selection = new ArrayList<Integer>();
        List<Integer> pages = ThumbnailManager.getInstance().getOptions().getPageIndexes();
        if (pages != null) {
            selection.addAll(pages);
        }

        boolean isChecked = ThumbnailManager.getInstance().getOptions().isSelectAll();

        PageSelectInfo selectInfo = new PageSelectInfo(selection, isChecked);

        return selectInfo;
    }

    private void bindViewModels() {
        PageSelectVM vm = new PageSelectVM(this);
        binding.setPageSelectVM(vm);

        // The initial checked value is set before AllCheckCallback is registered, so setting it
        // does not reset the pages.
        SelectPicBottomBarVM bottomBarVM = new SelectPicBottomBarVM(getActivity());

        //initial value
        bottomBarVM.checked.set(adapter.isAllSelected());
        binding.setSelectPicBottomBarVM(bottomBarVM);

        // set share callback
        bottomBarVM.setShareCallback(new PageShareCallback(this));

        // listen to the check button of the current page
        selectionCallback = new CurrentPageCheckCallback(this);
        vm.selectAll.addOnPropertyChangedCallback(selectionCallback);

        // listen to the status of all-check button from bottom bar
        bottomBarCallback = new AllCheckCallback(this);
        bottomBarVM.checked.addOnPropertyChangedCallback(bottomBarCallback);
    }

    private void setupAdapter() {
        // create select data info
        PageSelectInfo selectInfo = createSelectInfo();
        adapter = new PageSelectRecyclerAdapter(getContext(), R.layout.pdf_convert_page_select_recycler_item, selectInfo);

        //after create the adapter
        bindViewModels();
    }

    private void setupRecyclerView() {
        // A horizontal layout plus PagerSnapHelper makes each swipe settle on a single page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.pageList.setLayoutManager(layoutManager);
        binding.pageList.setHasFixedSize(false);
        binding.pageList.setNestedScrollingEnabled(false);

        binding.pageList.setAdapter(adapter);
        // Opens the list at the page taken from the arguments.
        binding.pageList.getLayoutManager().scrollToPosition(currentPage);

        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.pageList);

        scrollListener = new PageScrollListener(this, layoutManager, snapHelper);
        binding.pageList.addOnScrollListener(scrollListener);

        // Paints the labels for the starting page; notifyDataSetChanged then rebinds all items.
        refreshViews();
        binding.pageList.getAdapter().notifyDataSetChanged();
    }

    private void saveSelection() {
        // Only the selected index list is written back; the select-all option is not updated here.
        PageSelectInfo info = adapter.getSelectInfo();

        if (info == null) {
            Logger.error("PageSelectFragment", "setArgs PageSelectInfo is null");
            return;
        }

        ThumbnailManager.getInstance().getOptions().setPageIndexes(info.getSelectedPageIndexList());
    }

    /**
     * Repaints from the adapter's selection and currentPage. For example, with currentPage 2 and
     * pages [0, 2] selected, the label shows page 3, the checkbox is checked, the count is 2 and
     * hasSelection is true.
     */
    final void refreshViews() {
        // update whether any page is selected
        binding.getSelectPicBottomBarVM().hasSelection.set(!adapter.getSelectedPages().isEmpty());

        // show the index of the current page
        binding.confirmText.setText(getResources().getString(R.string.pdf_convert_pic_page_index, currentPage + 1));

        // update the image of the page selection button
        boolean selected = adapter.getSelectedPages().contains(currentPage);
        binding.selectImage.setImageResource(
                selected ? R.drawable.public_checkbox_select : R.drawable.public_checkbox_unselect);

        // update the text that shows how many pages have been selected
        binding.titleText.setText(getResources().getString(R.string.pdf_convert_pic_share, adapter.getSelectedPages().size()));
    }
}
