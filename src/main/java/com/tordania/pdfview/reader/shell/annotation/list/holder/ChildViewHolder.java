/*
 * Backs one child row of the annotation list, holding its binding and the node given by setNode.
 * showReplyEditor opens a popup whose layout is bound back to this holder. onEditReply and
 * onDeleteReply log an analytics event, close that popup, then hand the node to AnnotationUtil.
 */
package com.tordania.pdfview.reader.shell.annotation.list.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnotationItemBinding;
import com.tordania.pdfview.reader.binding.ChildItemBinding;
import com.tordania.pdfview.reader.shell.annotation.AnnotationUtil;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationPopup;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;
import com.tordania.pdfview.share.analytics.EventLogger;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    private AnnotationItemBinding binding;
    private Context context;
    private AnnotationNode node;
    /**
     * Holds only the most recent popup opened by showReplyEditor; dismissPopup closes that one.
     */
    private AnnotationPopup popupWindow;

    public ChildViewHolder(AnnotationItemBinding binding, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
    }

    /**
     * Does nothing when no popup has been shown yet.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void onEditReply() {
        EventLogger.logEventWithResource("reading", "AnnotatorList", R.string.als_annotation_list_edit_reply);
        dismissPopup();
        // The context is cast to PDFReader, so the holder must be built with that type; 2 is the
        // same argument GroupViewHolder.onEdit passes.
        AnnotationUtil.showEditDialog(((PDFReader) context), node, 2);
    }

    /**
     * Must be called before showReplyEditor or either action, since they read node without a null
     * check.
     */
    public void setNode(AnnotationNode node) {
        this.node = node;
    }

    public AnnotationItemBinding getBinding() {
        return binding;
    }

    public void onDeleteReply() {
        EventLogger.logEventWithResource("reading", "AnnotatorList", R.string.als_annotation_list_delete_reply);
        dismissPopup();
        AnnotationUtil.deleteAnnotation(node);
    }

    public void showReplyEditor(View view) {
        // Read-only annotation types get no popup, so the tap is ignored.
        if (AnnotationUtil.isReadOnlyType(node.getType())) return;
        ChildItemBinding childBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pdf_annotation_list_reply_edit, null, false);
        // Gives the layout's data binding expressions access to this holder.
        childBinding.setViewHolder(this);
        popupWindow = new AnnotationPopup(context, childBinding.getRoot());
        popupWindow.showAsDropDown(view);
    }
}
