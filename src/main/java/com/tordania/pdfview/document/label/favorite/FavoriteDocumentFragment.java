/*
 * Fragment that shows favorite documents in a RecyclerView. onViewCreated builds the adapter with
 * a single group, 99, and an empty-state view. Each onResume asks FavoriteDocumentLoader to refill
 * that group, so the list is rebuilt every time the fragment comes back. onDestroy drops the
 * fragment's adapter reference.
 */
package com.tordania.pdfview.document.label.favorite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.FavoriteDocumentBinding;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.share.ui.fragment.LazyFragment;

public class FavoriteDocumentFragment extends LazyFragment<FavoriteDocumentBinding> {
    private BaseDocumentAdapter adapter;

    public static FavoriteDocumentFragment newInstance() {
        return new FavoriteDocumentFragment();
    }

    private void setupRecyclerView(){
        adapter=new FavoriteDocumentAdapter(this,getActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setEmptyView(binding.emptyStub.getViewStub());
        binding.recyclerView.setAdapter(adapter);
        // Registers group 99, the same group id that FavoriteListTask fills, so the two numbers
        // must stay in sync.
        adapter.addGroups(new int[]{99});

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        FavoriteDocumentLoader.loadFavorites(getActivity(),adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_document_layout;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }
}
