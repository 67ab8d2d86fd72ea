/*
 * Drives a bottom-sheet dialog that shows one annotation at a time and steps through the
 * document's annotations with previous and next controls. The current page's annotations sit in
 * currentList, while nextList and prevList hold annotations of neighbouring pages.
 * NextPageCallback and PrevPageCallback fill those two lists asynchronously through
 * AnnotationListCache. Stepping past either end of currentList rotates the three lists instead of
 * reloading, and the bound hasPrevious and hasNext flags are recomputed on every selection. show()
 * disables ReaderState while the dialog is open, and DialogDismissListener calls onDismissed to
 * restore it, cancel page loads and unregister the AnnotationObserver.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnotationInfoBinding;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.annotation.AnnotationEventSource;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.util.DensityUtils;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

public class AnnotationItemVM {

    private static final String TAG = "g";

    /**
     * Bound through binding.setListItem(this); loadCurrentPage overwrites both initial values from
     * the opened annotation's position, and the neighbour callbacks can afterwards only turn them
     * on.
     */
    public ObservableBoolean hasPrevious = new ObservableBoolean(true);
    public ObservableBoolean hasNext = new ObservableBoolean(true);
    AnnotationInfoBinding binding;
    AnnotationNode currentAnnotation;
    /**
     * Position of currentAnnotation in currentList; it is -1 when indexOf does not find it, which
     * makes loadCurrentPage set both flags false.
     */
    int currentIndex;
    List<AnnotationNode> currentList;
    int pageNumber;
    BottomSheetDialog dialog;
    BottomSheetBehavior behavior;
    int peekHeight;
    int halfHeight;
    /**
     * Neighbour page reached by showPrev below index 0 and filled by NextPageCallback, while
     * prevList is the page reached by showNext past the end and filled by PrevPageCallback; either
     * may be null or empty.
     */
    List<AnnotationNode> nextList;
    List<AnnotationNode> prevList;
    private AnnotationAdapter adapter;
    private AnnotationListCache.AnnotationListCallback nextCallback;
    private AnnotationListCache.AnnotationListCallback prevCallback;
    private AnnotationEventSource.AnnotationEventAdapter annotationObserver;
    private Context context;
    private int pageCount;
    private boolean savedState;

    public AnnotationItemVM(Context context, AnnotationNode node) {
        this.context = context;
        this.currentAnnotation = node;
        // Example: a 1920 px screen gives peekHeight 640 and halfHeight 960 by integer division,
        // and initView needs both, so they are set before it runs.
        int height = DensityUtils.getScreenHeight(context);
        this.peekHeight = height / 3;
        this.halfHeight = height / 2;
        this.pageNumber = node.getPageNumber();
        initView();
    }

    /**
     * Called from showPrev once currentIndex drops below 0, and from findNextAnnotation; the old
     * currentList becomes prevList, so stepping back the other way needs no reload, and the
     * nearby-page load is cancelled before prevList is reassigned.
     */
    final void shiftToNextPage() {

        AnnotationListCache.cancelNearbyLoad();

        // 复用缓存，不用再加载一次
        this.prevList = this.currentList;
        this.currentList = this.nextList;
        this.nextList = null;

        // 当前页显示最后一条
        this.currentIndex = this.currentList.size() - 1;
        AnnotationNode startNode = this.currentList.get(0);
        this.pageNumber = startNode.getPageNumber();

        // requestNextPages is skipped on page 1, just as shiftToPrevPage skips requestPrevPages on
        // the last page; the page number is taken from the new list's first node.
        if (this.pageNumber > 1) {
            this.requestNextPages();
        }
    }

    /**
     * Example: index 0 in a 3-node list with nextList empty and prevList null gives hasPrevious
     * false and hasNext true; at index 2, hasNext stays true only if prevList has nodes.
     */
    private void updateNavState() {
        this.hasPrevious.set(this.currentIndex > 0 || (this.nextList != null && this.nextList.size() > 0));
        this.hasNext.set(this.currentIndex >= 0 && this.currentIndex < this.currentList.size() - 1 || (this.prevList != null && this.prevList.size() > 0));
    }

    /**
     * Runs once from initView using pageNumber and currentAnnotation from the constructor; both
     * neighbour loads start here, and their callbacks can only raise the flags set here.
     */
    private void loadCurrentPage() {
        this.currentList = AnnotationListCache.getPageAnnotations(this.pageNumber);
        int index = this.currentList.indexOf(this.currentAnnotation);
        this.currentIndex = index;
        this.hasPrevious.set(index > 0);
        this.hasNext.set(index >= 0 && index < this.currentList.size() - 1);
        this.requestNextPages();
        this.requestPrevPages();
    }

    /**
     * The new callback replaces any earlier one in nextCallback; its result lands in
     * owner.nextList.
     */
    private void requestNextPages() {
        this.nextCallback = new NextPageCallback(this);
        AnnotationListCache.prefetchPages(this.pageNumber, this.nextCallback);
    }

    private void requestPrevPages() {
        this.prevCallback = new PrevPageCallback(this);
        AnnotationListCache.requestNearbyPages(this.pageNumber, this.prevCallback);
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pdf_annotation_info_dialog, null, false);
        this.binding.setListItem(this);
        this.binding.rvList.setLayoutManager(new LinearLayoutManager(this.context));

        // Registered before the dialog exists, so events reach this instance until onDismissed
        // unregisters it.
        registerAnnotationObserver();
        addToList(currentAnnotation);
        View rootView = this.binding.getRoot();

        this.dialog = new BottomSheetDialog(this.context, R.style.SettingDialogStyle);
        if (this.halfHeight != 0) {
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, this.halfHeight);
            this.dialog.setContentView(rootView, params);
        }

        this.dialog.setOnDismissListener(new DialogDismissListener(this));
        // rootView only has a parent after setContentView, so this lookup must follow it.
        this.behavior = BottomSheetBehavior.from((View) rootView.getParent());

        if (this.peekHeight != 0) {
            this.behavior.setPeekHeight(this.peekHeight);
        }

        this.behavior.setBottomSheetCallback(new BottomSheetStateCallback(this));
        // With peek 640 and half 960 this is -160, the same value onSlide computes at slideOffset
        // 0, so the icons start where the collapsed sheet places them.
        float topYOffset = -(float) ((this.halfHeight - this.peekHeight) / 2);
        this.binding.ivSecond.setTranslationY(topYOffset);
        this.binding.ivFourth.setTranslationY(topYOffset);
        // shiftToPrevPage compares pageNumber against this count.
        this.pageCount = DocumentManager.getInstance().getDocument().getPageCount();
        AnnotationUtil.showAnnotation(this.context, this.currentAnnotation);
        loadCurrentPage();
        applyTheme();
    }

    private void applyTheme() {
        this.binding.rlContainer.setBackgroundResource(ThemeManager.getShareDialogBackgroundRes());
        ThemeManager.setViewBackground(ThemeManager.getThemeColor(R.styleable.reader_window_line_color), new View[]{this.binding.vDivider});
        ThemeManager.setViewBackground(ThemeManager.getThemeColor(R.styleable.reader_window_background_color), new View[]{this.binding.flContainer});
    }

    /**
     * Runs through DialogDismissListener on every dismissal; it writes back the enabled state that
     * show() saved, drops both callback references, cancels both kinds of page load and
     * unregisters the observer added in initView.
     */
    final void onDismissed() {
        ReaderState.getInstance().setEnabled(this.savedState);
        this.nextCallback = null;
        this.prevCallback = null;
        AnnotationListCache.cancelPageLoad();
        AnnotationListCache.cancelNearbyLoad();
        AnnotationUtil.getManager().unregisterObserver(this.annotationObserver);
    }

    private void registerAnnotationObserver() {
        this.annotationObserver = new AnnotationObserver(this);
        AnnotationUtil.getManager().registerObserver(this.annotationObserver);
    }

    /**
     * Called from showNext past the last index, and from findNextAnnotation; the old currentList
     * becomes nextList, pending page loading is cancelled, and the view starts at index 0 of the
     * list taken from prevList.
     */
    final void shiftToPrevPage() {

        AnnotationListCache.cancelPageLoad();

        this.nextList = this.currentList;
        this.currentList = this.prevList;
        this.prevList = null;

        // 当前页显示第一条
        this.currentIndex = 0;
        AnnotationNode startNode = this.currentList.get(0);
        this.pageNumber = startNode.getPageNumber();

        if (this.pageNumber < this.pageCount) {
            this.requestPrevPages();
        }
    }

    //打开注解列表
    public void openAnnotationList() {
        EventLogger.logEventWithResource("reading", "AnnotatorList", R.string.als_annotation_list_return);

        //打开注解列表
        BaseFragmentActivity activity = OverlayManager.getInstance().getOverlay().getActivity();
        // An existing AnnotationListFragment is reused; one is built through the router path only
        // when none is found.
        Fragment f = activity.findFragment(AnnotationListFragment.class);
        if (f == null) {
            f = (Fragment) activity.build("/pdf/shell/AnnotationListFragment").navigate();
        }
        activity.addFragmentWithAnimation(R.id.pdf_shell_content, f);
        //关闭当前dialog
        this.dialog.dismiss();
    }

    /**
     * savedState is captured before ReaderState is disabled, so onDismissed can put back whatever
     * the state was, enabled or not.
     */
    public void show() {
        this.dialog.show();
        this.savedState = ReaderState.getInstance().isEnabled();
        ReaderState.getInstance().setEnabled(false);
    }

    //切换注解
    public void showPrev() {
        // At index 0 the step goes below zero, and shiftToNextPage then takes its page from
        // nextList.
        if (this.hasPrevious.get()) {
            this.currentIndex--;
            if (this.currentIndex < 0) {
                this.shiftToNextPage();
            }
            this.selectAnnotation(this.currentList.get(this.currentIndex));
        }
    }

    public void showNext() {
        // Past the last index, shiftToPrevPage moves onto prevList and restarts at index 0.
        if (this.hasNext.get()) {
            this.currentIndex++;
            if (this.currentIndex >= this.currentList.size()) {
                this.shiftToPrevPage();
            }
            this.selectAnnotation(this.currentList.get(this.currentIndex));
        }
    }

    //显示注解信息
    final void addToList(AnnotationNode node) {
        // Every call shows a one-element list holding just this node; the first call creates the
        // adapter with an AnnotationListVM in detailMode, which needs context to be a
        // FragmentActivity, and later calls only swap the adapter's data.
        List<AnnotationNode> annotationList = new ArrayList<>();
        annotationList.add(node);
        if (this.adapter == null) {
            AnnotationListVM vm = new AnnotationListVM((FragmentActivity) this.context);
            vm.detailMode = true;
            this.adapter = new AnnotationAdapter(this.context, vm, annotationList);
            this.binding.rvList.setAdapter(this.adapter);
        } else {
            this.adapter.setData(annotationList);
        }

    }

    /**
     * Shared by navigation and AnnotationObserver; it updates the page number, the card and the
     * on-page display, then recomputes both flags from currentIndex as the caller left it, without
     * looking up the node's position.
     */
    final void selectAnnotation(AnnotationNode node) {
        this.currentAnnotation = node;
        this.pageNumber = node.getPageNumber();
        addToList(node);
        AnnotationUtil.showAnnotation(this.context, node);
        this.updateNavState();
    }

    public void deleteCurrent() {
        // 空校验
        if (currentAnnotation == null) {
            Logger.logError(TAG, "AnnotationBean  mCurrentAnnotation is null");
            return;
        }
        // Markup-type annotations return here without deletion or logging.
        if (AnnotationUtil.isMarkupType(currentAnnotation.getType())) {
            return;
        }
        EventLogger.logEventWithResource("reading", "AnnotatorList", R.string.als_annotation_list_delete_dialog);
        AnnotationUtil.deleteAnnotation(this.currentAnnotation);
    }


}
