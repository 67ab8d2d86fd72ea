/*
 * Flattens annotation nodes into RecyclerView rows and binds each row to one of two data-binding
 * layouts. setData copies the given list, and refresh rebuilds the rows through the view model's
 * filter, placing each node's replies right after it. A row with no parent is a group row, and any
 * other row is a reply row. Binding looks the annotation type up in AnnotationListTypeIndex to
 * pick the icon and name. A page header shows only on a group row whose nearest earlier group row
 * is on another page, and never in detail mode.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.AnnotationItemBinding;
import com.tordania.pdfview.reader.binding.GroupItemBindingBase;
import com.tordania.pdfview.reader.shell.annotation.list.holder.ChildViewHolder;
import com.tordania.pdfview.reader.shell.annotation.list.holder.GroupViewHolder;
import com.tordania.pdfview.reader.shell.annotation.list.tree.AnnotationNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the annotation list: each annotation the filter accepts, with a page header over the
 * first one of its page, followed by its replies when replies are shown.
 */
public class AnnotationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType picks a type by whether the row's node has a parent: group for top-level
     * annotations, child for replies.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    /** Type names and icons by AnnotationListTypeIndex's case number (0: any other type). */
    private static final int[] TYPE_NAMES = {R.string.pdf_annotation_list, R.string.pdf_annotation_highlight,
            R.string.pdf_annotation_underline, R.string.pdf_annotation_strikeout, R.string.pdf_annotation_typewriter,
            R.string.pdf_annotation_popup_text, R.string.pdf_annotation_ink};
    private static final int[] TYPE_ICONS = {R.drawable.pdf_annotation_list_icon, R.drawable.pdf_annotation_list_highlight,
            R.drawable.pdf_annotation_list_underline, R.drawable.pdf_annotation_list_strikeout,
            R.drawable.pdf_annotation_list_freetext, R.drawable.pdf_annotation_list_text, R.drawable.pdf_annotation_list_ink};

    private final Context context;
    private final AnnotationListVM viewModel;
    private List<AnnotationNode> data = new ArrayList<>();
    /**
     * Derived from data by refresh; every position the adapter reports indexes this list.
     */
    private final List<AnnotationNode> rows = new ArrayList<>();

    public AnnotationAdapter(Context context, AnnotationListVM viewModel, List<AnnotationNode> data) {
        this.context = context;
        this.viewModel = viewModel;
        setData(data);
    }

    public void setData(List<AnnotationNode> list) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setData runs again; null becomes an empty list.
        data = list == null ? new ArrayList<AnnotationNode>() : new ArrayList<>(list);
        refresh();
    }

    /** Applies the filter again to the same annotations. */
    public void refresh() {
        rows.clear();
        for (AnnotationNode node : data) {
            if (!viewModel.accepts(node)) {
                continue;
            }
            rows.add(node);
            // Replies are added without going through the filter, and they appear only under a
            // parent the filter accepted.
            if (viewModel.showReplies() && node.getReplies() != null) {
                rows.addAll(node.getReplies());
            }
        }
        // Every row is redrawn, because the filter may have added or removed rows anywhere.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getParent() == null ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_GROUP) {
            GroupItemBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.pdf_annotation_list_item, parent, false);
            return new GroupViewHolder(binding, viewModel, context);
        }
        AnnotationItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.pdf_annotation_list_reply_item, parent, false);
        return new ChildViewHolder(binding, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnnotationNode node = rows.get(position);
        // Maps the enum ordinal to a case number from 0 to 6 that indexes TYPE_NAMES and
        // TYPE_ICONS; unmapped types get 0, the generic list name and icon.
        int typeCase = AnnotationListTypeIndex.typeOrdinals[node.getType().ordinal()];
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder group = (GroupViewHolder) holder;
            group.setNode(node);
            GroupItemBindingBase binding = group.getBinding();
            binding.setViewHolder(group);
            // Example: for rows A (page 1), a reply, B (page 1), C (page 2), B looks back past the
            // reply to A on page 1 and hides its header. C finds B on page 1 and shows one.
            boolean firstOfPage = !viewModel.detailMode && !hasEarlierOnPage(position, node.getPageNumber());
            binding.pageIndexText.setText(context.getString(R.string.pdf_annotation_list_page_number, node.getPageNumber()));
            binding.pageIndexText.setVisibility(firstOfPage ? View.VISIBLE : View.GONE);
            binding.divider.setVisibility(firstOfPage ? View.VISIBLE : View.GONE);
            binding.typeIcon.setImageResource(TYPE_ICONS[typeCase]);
            binding.typeText.setText(withAuthor(context.getString(TYPE_NAMES[typeCase]), node.getAuthor()));
            setOptionalText(binding.markText, node.getSelectedText());
            setOptionalText(binding.contentText, node.getContent());
            // Applies the binding now rather than on a later frame, so the row is complete before
            // it is drawn.
            binding.executePendingBindings();
        } else {
            ChildViewHolder child = (ChildViewHolder) holder;
            child.setNode(node);
            AnnotationItemBinding binding = child.getBinding();
            binding.setViewHolder(child);
            binding.imageView1.setImageResource(R.drawable.pdf_annotation_list_reply);
            binding.textView1.setText(R.string.pdf_annotation_reply);
            setOptionalText(binding.textView3, node.getAuthor());
            setOptionalText(binding.textView2, node.getContent());
            binding.executePendingBindings();
        }
    }

    private boolean hasEarlierOnPage(int position, int page) {
        // Walks back over reply rows to the nearest group row and compares only with that row. A
        // page that comes back after another page therefore gets its header again.
        for (int i = position - 1; i >= 0; i--) {
            if (rows.get(i).getParent() == null) {
                return rows.get(i).getPageNumber() == page;
            }
        }
        // No earlier group row means this is the first row, which always gets a header outside
        // detail mode.
        return false;
    }

    private static String withAuthor(String type, String author) {
        // Example: type name "Highlight" with author "X" gives "Highlight · X"; an empty or null
        // author leaves the type name alone.
        return TextUtils.isEmpty(author) ? type : type + " \u00b7 " + author;
    }

    private static void setOptionalText(TextView view, String text) {
        view.setText(text);
        // Null and empty text both hide the view, so no blank line takes up room.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
