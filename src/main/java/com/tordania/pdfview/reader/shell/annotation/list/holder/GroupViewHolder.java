/*
 * Backs one top-level row of the annotation list, holding its binding, the shared list view model
 * and the node given by setNode. showTextEditor opens a popup of actions, hiding views by detail
 * mode and annotation type. onEdit, onAddReply and onDelete log an event, close that popup and
 * call AnnotationUtil. openEditDialog leaves list mode for a detail dialog unless the view model
 * is already in detail mode.
 */
package com.tordania.pdfview.reader.shell.annotation.list.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnotationGroupBinding;
import com.tordania.pdfview.reader.binding.GroupItemBindingBase;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationDetailDialog;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListCache;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationPopup;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;
import com.tordania.pdfview.share.analytics.EventLogger;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    private GroupItemBindingBase binding;
    /**
     * Shared with the list; its detailMode flag changes which views the popup shows and blocks
     * openEditDialog.
     */
    private AnnotationListVM viewModel;
    private Context context;
    private AnnotationNode node;
    private AnnotationPopup popupWindow;

    public GroupViewHolder(GroupItemBindingBase binding, AnnotationListVM viewModel, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.viewModel = viewModel;
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void onEdit() {
        EventLogger.logEventWithResource("reading", "AnnotatorList", R.string.als_annotation_list_edit);
        dismissPopup();
        // The context must be a PDFReader for this cast; passes 2 where onAddReply passes 1, so
        // the two open the same dialog with different arguments.
        AnnotationUtil.showEditDialog(((PDFReader) context), node, 2);
    }

    public void onAddReply() {
        EventLogger.logEventWithResource("reading", "AnnotatorList", R.string.als_annotation_list_add_reply);
        dismissPopup();
        // Uses the same dialog call as onEdit, with argument 1 instead of 2.
        AnnotationUtil.showEditDialog(((PDFReader) context), node, 1);
    }

    public void setNode(AnnotationNode node) {
        this.node = node;
    }

    /**
     * Builds a fresh popup on each call and replaces popupWindow with it, so dismissPopup only
     * closes the latest one.
     */
    public void showTextEditor(View view) {
        if (AnnotationUtil.isReadOnlyType(node.getType())) return;
        AnnotationGroupBinding innerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.pdf_annotation_list_text_edit, null, false);
        View root = innerBinding.getRoot();
        innerBinding.setViewHolder(this);
        // In detail mode firstView is hidden whatever the annotation type.
        if (viewModel.detailMode) {
            innerBinding.firstView.setVisibility(View.GONE);
        }
        // FreeTextTypewriter hides thirdView, Text keeps all three views, and any other type hides
        // secondView.
        switch (node.getType()) {
            case FreeTextTypewriter:
                innerBinding.thirdView.setVisibility(View.GONE);
                break;
            case Text:
                break;
            default:
                innerBinding.secondView.setVisibility(View.GONE);
                break;
        }
        popupWindow = new AnnotationPopup(context, root);
        popupWindow.showAsDropDown(view);
    }

    public GroupItemBindingBase getBinding() {
        return binding;
    }

    public void onDelete() {
        EventLogger.logEventWithResource("reading", "AnnotatorList", R.string.als_annotation_list_delete);
        dismissPopup();
        AnnotationUtil.deleteAnnotation(node);
    }

    public void openEditDialog(View view) {
        // Already in detail mode, so tapping again opens no second dialog.
        if (viewModel.detailMode) {
            return;
        }
        // Stops the pending load-all and prepares the view model before the dialog for this node
        // is built.
        AnnotationListCache.cancelLoadAll();
        viewModel.prepareDetail();
        new AnnotationDetailDialog(context, node).show();
    }
}
