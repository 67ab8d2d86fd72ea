/*
 * RecyclerView adapter for the save-destination list. Each SavePathItem's type doubles as the view
 * type: 4 and -1 become title rows, and any other value a content row with icon and text. Content
 * rows and the cloud title's add button carry their position as a tag and share this adapter as
 * click handler, so onClick maps the tap back to an item and forwards it to the
 * OnPathClickListener set by the fragment. Items must be set before the list is laid out, because
 * getItemViewType and onBindViewHolder index the list directly.
 */
package com.tordania.pdfview.document.save.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.PdfSavePathContentItemBinding;
import com.tordania.pdfview.document.binding.PdfSavePathTitleItemBinding;
import com.tordania.pdfview.document.save.SaveAsHelper;

import java.util.List;

public class SavePathAdapter extends RecyclerView.Adapter<SavePathAdapter.PathViewHolder>  implements View.OnClickListener {

    /**
     * Shared with subclasses, which read it in their own bind logic; it is null until setItems is
     * called.
     */
    protected List<SavePathItem> items;
    private Context context;
    private  OnPathClickListener clickListener;

    public SavePathAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SavePathItem> item) {
        // The list is held as given; callers call notifyDataSetChanged themselves after replacing
        // it.
        items = item;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are dropped. The tag must be an Integer position set during
        // binding.
        if (clickListener != null) {
            int position = (int) v.getTag();
            SavePathItem item = items.get(position);
            clickListener.onPathClick(item);
        }
    }

    public interface OnPathClickListener {
         void onPathClick(SavePathItem item);
    }

    public void setPathClickListener(SavePathAdapter.OnPathClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(PathViewHolder holder, int position) {
        SavePathItem item = items.get(position);
        switch (holder.viewType) {
            case 4:
                PdfSavePathTitleItemBinding titleBinding = (PdfSavePathTitleItemBinding) DataBindingUtil.getBinding(holder.itemView);
                titleBinding.title.setText(R.string.pdf_save_as_local_file);
                break;

            case -1:
                PdfSavePathTitleItemBinding cloudTitleBinding = (PdfSavePathTitleItemBinding) DataBindingUtil.getBinding(holder.itemView);
                cloudTitleBinding.title.setText(R.string.pdf_save_as_cloud_file);
                // The add button appears only while some cloud service is unbound. Its tag makes a
                // tap report this -1 header item, which SavePathFragment turns into a switch to
                // the cloud chooser.
                if (!SaveAsHelper.isAllCloudBound()) {
                    cloudTitleBinding.add.setVisibility(View.VISIBLE);
                    cloudTitleBinding.add.setOnClickListener(this);
                    cloudTitleBinding.add.setTag(position);
                }

                break;

            default:
                PdfSavePathContentItemBinding binding = (PdfSavePathContentItemBinding) DataBindingUtil.getBinding(holder.itemView);
                binding.content.setText(item.titleRes);
                binding.getRoot().setOnClickListener(this);
                binding.getRoot().setTag(position);

                // Icon and title come from resource ids, so content items need valid iconRes and
                // titleRes values.
                binding.icon.setBackground(context.getResources().getDrawable(item.iconRes));
                break;
        }
        // Flushes data binding now so the row is correct in the frame where it first shows.
        holder.applyPendingBindings();
    }

    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The content layout is the default; only the two header types switch to the title layout.
        int layoutId = R.layout.pdf_save_path_content_item;
        switch (viewType) {
            case 4:
            case -1:
                layoutId = R.layout.pdf_save_path_title_item;
                break;

            default:

                break;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        return new PathViewHolder(binding, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        SavePathItem item = items.get(position);
        // Feeds item.type back into onCreateViewHolder and, through the holder, into
        // onBindViewHolder.
        return item.type;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class PathViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;
        /**
         * Kept so onBindViewHolder can branch on the type the holder was created for.
         */
        int viewType;

        PathViewHolder(ViewDataBinding binding, int viewType) {
            super(binding.getRoot());
            this.viewType = viewType;
            this.binding = binding;
        }

        void applyPendingBindings() {
            binding.executePendingBindings();
        }
    }
}
