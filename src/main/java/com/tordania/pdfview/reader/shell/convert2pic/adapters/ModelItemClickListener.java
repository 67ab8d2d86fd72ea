/*
 * Handles a tap on a style item. It moves the selected mark to this item, tells the fragment's
 * callback, then writes the style into the shared options through applyPreset.
 */
package com.tordania.pdfview.reader.shell.convert2pic.adapters;

import android.view.View;

import com.tordania.pdfview.reader.binding.PdfModelItemBinding;

class ModelItemClickListener implements View.OnClickListener {
    final int position;
    final PdfModelItemBinding binding;
    final Convert2PicModelAdapter adapter;

    ModelItemClickListener(Convert2PicModelAdapter adapter, int position, PdfModelItemBinding binding) {
        this.adapter = adapter;
        this.position = position;
        this.binding = binding;
    }

    /**
     * Does nothing if this item already shows the mark. Otherwise it hides the previous mark and
     * records this one.
     */
    private void updateSelection() {
        if (adapter.selectedView != binding.selectedMark) {
            if (adapter.selectedView != null) {
                adapter.selectedView.setVisibility(View.GONE);
            }

            binding.selectedMark.setVisibility(View.VISIBLE);
            adapter.selectedView = binding.selectedMark;
        }
    }

    @Override
    public void onClick(View v) {
        // modelSelectCallback must be set before any tap. The callback runs before applyPreset, so
        // it still sees the previous style in the shared options.
        updateSelection();
        adapter.modelSelectCallback.onModelSelected(position);
        adapter.applyPreset(position);
    }
}
