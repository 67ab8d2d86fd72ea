/*
 * Shows the document outline and bookmark list in a side drawer that opens as soon as the view is
 * ready, and leaves the screen with a Back press when the drawer closes. DrawerVM forwards tab,
 * add-bookmark and close clicks here. Each list sits in a ViewStub that is inflated and bound to
 * an OBListViewModel on first use. outlineShown holds the chosen tab and decides which list's
 * empty flag is set. Choosing an entry closes the drawer, which in turn calls leave().
 */
package com.tordania.pdfview.reader.shell.outline;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewStub;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnotationDrawerBinding;
import com.tordania.pdfview.reader.binding.OutlineListBinding;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.common.ShellFragment;
import com.tordania.pdfview.reader.shell.outline.bookmark.BookmarkManager;
import com.tordania.pdfview.reader.shell.outline.recyclerView.OBListViewModel;

/**
 * Side drawer with the document outline and the bookmark list. Choosing an entry jumps to it and
 * closes the drawer; closing the drawer leaves the screen.
 */
public class OutlineFragment extends ShellFragment<AnnotationDrawerBinding>
        implements View.OnClickListener {

    /**
     * Rebuilt from the open document in onViewReady and refresh; it stays null until onViewReady,
     * which is how refresh tells that the view is not set up yet.
     */
    private BookmarkManager bookmarkManager;
    /**
     * Set by leave so the activity gets a single Back press, however often the drawer reports
     * closing.
     */
    private boolean closing;
    /**
     * The tab last chosen in showTab, true for the outline; showList compares each list with it.
     */
    private boolean outlineShown;

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_outline_fragment;
    }

    @Override
    protected View getTopView() {
        return getBinding().topLayout;
    }

    @Override
    protected void onViewReady(View rootView) {
        bookmarkManager = new BookmarkManager(DocumentManager.getInstance().getDocument());
        getBinding().setViewModel(new DrawerVM(this));
        // Every close of the drawer, whether by the close button, an entry or a swipe, ends in
        // leave().
        getBinding().drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                leave();
            }
        });
        showTab(true);
        // Passing false opens the drawer without animation, so it is already open when the screen
        // appears.
        getBinding().drawerLayout.openDrawer(getBinding().sideLayout, false);
    }

    /**
     * Reloads both lists, e.g. after a bookmark was added while the drawer is open.
     */
    public void refresh() {
        // Before onViewReady, or once the binding is gone, there is nothing to reload.
        if (getBinding() == null || bookmarkManager == null) {
            return;
        }
        bookmarkManager = new BookmarkManager(DocumentManager.getInstance().getDocument());
        // A list whose stub was never inflated has a null binding, so bindList skips it; it is
        // bound when first shown instead.
        bindList(getBinding().catalogStub.getBinding(), true);
        bindList(getBinding().bookmarkStub.getBinding(), false);
    }

    final void showTab(boolean outline) {
        // Set before the showList calls below, because they compare each list with this value.
        outlineShown = outline;
        inflate(outline ? getBinding().catalogStub : getBinding().bookmarkStub, outline);
        showList(getBinding().catalogStub.getBinding(), true);
        showList(getBinding().bookmarkStub.getBinding(), false);
        View indicator = getBinding().tabMoveLine;
        // The line sits at 0 under the outline tab and moves one line width to the right for
        // bookmarks.
        indicator.setTranslationX(outline ? 0 : indicator.getWidth());
    }

    final void addBookmark() {
        bookmarkManager.promptAddBookmark((PDFReader) requireActivity());
    }

    final void close() {
        getBinding().drawerLayout.closeDrawer(getBinding().sideLayout);
    }

    /**
     * An outline or bookmark entry was opened: the drawer closes over the new page.
     */
    @Override
    public void onClick(View v) {
        // Closing the drawer fires onDrawerClosed, which leaves the screen.
        close();
    }

    private OutlineListBinding inflate(android.databinding.ViewStubProxy proxy, boolean outline) {
        // The stub is inflated and bound only on first use; later calls reuse the existing
        // binding.
        if (proxy.getBinding() == null) {
            ViewStub stub = proxy.getViewStub();
            stub.inflate();
            bindList(proxy.getBinding(), outline);
        }
        return (OutlineListBinding) proxy.getBinding();
    }

    private void bindList(android.databinding.ViewDataBinding binding, boolean outline) {
        if (binding instanceof OutlineListBinding) {
            OutlineListBinding list = (OutlineListBinding) binding;
            list.setViewModel(new OBListViewModel(bookmarkManager, list,
                    requireActivity().getApplication(), this, outline));
            showList(list, outline);
        }
    }

    /** The list binding shows its container while its view model's empty flag is set. */
    private void showList(android.databinding.ViewDataBinding binding, boolean outline) {
        // For example, showTab(false) sets outlineShown to false, so the bookmark list gets
        // setEmpty(true) and the outline list gets setEmpty(false); lists that are not inflated or
        // have no view model are skipped.
        if (binding instanceof OutlineListBinding && ((OutlineListBinding) binding).getViewModel() != null) {
            ((OutlineListBinding) binding).getViewModel().setEmpty(outline == outlineShown);
        }
    }

    private void leave() {
        // The isAdded check keeps requireActivity from being reached once the fragment is
        // detached.
        if (!closing && isAdded()) {
            closing = true;
            requireActivity().onBackPressed();
        }
    }
}
