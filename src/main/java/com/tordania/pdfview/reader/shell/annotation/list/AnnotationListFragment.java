/*
 * Builds the annotation list screen: a view model, a RecyclerView adapter that starts empty, and
 * an observer on the adapter's data. The fragment registers with AnnotationUtil's event source and
 * starts a load through AnnotationListCache, handing helper objects a reference to itself.
 * Releasing the layout cancels loading and unregisters that observer.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnotationListBinding;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;
import com.tordania.pdfview.reader.shell.common.ShellFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation list screen: the document's markup annotations page by page, loaded in the
 * background by AnnotationListCache, filtered by type, and reloaded on any annotation change.
 */
@Route(path = "/pdf/shell/AnnotationListFragment")
public class AnnotationListFragment extends ShellFragment<AnnotationListBinding>
        implements AnnotationListVM.SelectionListener {
    /**
     * Set to null at each reload, before a new request goes out.
     */
    List<AnnotationNode> annotations;
    AnnotationAdapter adapter;
    /**
     * The same instance must be kept here so that onReleaseLayout unregisters exactly what
     * onViewReady registered.
     */
    private AnnotationItemListener itemListener;

    @Override
    protected int getLayoutId() {
        return R.layout.pdf_annotation_list_fragment;
    }

    @Override
    protected View getTopView() {
        return binding.constraintLayout;
    }

    @Override
    protected void onViewReady(View rootView) {
        // The listener is set before the model is bound, so a selection change is never lost.
        AnnotationListVM viewModel = new AnnotationListVM(requireActivity());
        viewModel.listener = this;
        binding.setViewModel(viewModel);
        adapter = new AnnotationAdapter(requireContext(), viewModel, new ArrayList<AnnotationNode>());
        // The adapter observer is registered before the adapter reaches the RecyclerView, so the
        // first data change it sees is already tracked.
        adapter.registerAdapterDataObserver(new EmptyStateObserver(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        itemListener = new AnnotationItemListener(this);
        // Registering before the first load means an annotation change made while the load runs
        // still reaches the screen.
        AnnotationUtil.getManager().registerObserver(itemListener);
        reloadAnnotations();
    }

    /** Loads every page's annotations again; pages arrive one by one on a first load. */
    final void reloadAnnotations() {
        annotations = null;
        AnnotationListCache.requestAnnotations(new AnnotationListLoadCallback(this));
    }

    @Override
    public void onSelectionChanged() {
        // A selection change only redraws the rows and does not reload annotations.
        adapter.refresh();
    }

    @Override
    protected void onReleaseLayout() {
        AnnotationListCache.cancelLoadAll();
        // The null check and reset make a second release call harmless.
        if (itemListener != null) {
            AnnotationUtil.getManager().unregisterObserver(itemListener);
            itemListener = null;
        }
    }
}
