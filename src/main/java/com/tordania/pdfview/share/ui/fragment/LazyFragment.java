/*
 * Base for view-pager pages that delay loading until the page is shown: lazyLoad runs from
 * whichever of setUserVisibleHint and onViewCreated comes second. The layout comes from
 * getLayoutResId, which subclasses must override unless they override getLayoutId itself.
 */
package com.tordania.pdfview.share.ui.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

/**
 * Page of a view pager that loads its content when it becomes visible to the user.
 */
public abstract class LazyFragment<T extends ViewDataBinding> extends BaseFragment<T> {

    /**
     * Pages name their layout either here or in getLayoutResId().
     */
    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        // Reached only when a subclass overrides neither layout method, and the message names that
        // subclass.
        throw new IllegalStateException(getClass().getName() + " names no layout");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists; in that case this skips the load
        // and onViewCreated does it once the view is built.
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a page that was already marked visible when its view was created.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /**
     * Runs each time the page is shown to the user after its view exists; by default it asks for
     * a refresh.
     */
    protected void lazyLoad() {
        requestRefresh();
    }

    /**
     * Reloads the page's content; pages that show data override it.
     */
    protected void requestRefresh() {
    }
}
