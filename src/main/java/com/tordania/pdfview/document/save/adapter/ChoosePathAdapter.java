/*
 * Variant of SavePathAdapter for the cloud-link list. Every row, whatever its type, uses the
 * content layout and shows a grant button instead of making the whole row clickable. Clicks go
 * through the inherited onClick, which reads the row position from the button's tag and passes
 * that item to the registered OnPathClickListener.
 */
package com.tordania.pdfview.document.save.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.PdfSavePathContentItemBinding;

public class ChoosePathAdapter extends SavePathAdapter {
    private Context context;

    public ChoosePathAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public SavePathAdapter.PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType plays no part in choosing the layout, so header types would also get the
        // content layout.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.pdf_save_path_content_item, parent, false);
        return new SavePathAdapter.PathViewHolder(binding, viewType);
    }

    @Override
    public void onBindViewHolder(SavePathAdapter.PathViewHolder holder, int position) {
        SavePathItem item = this.items.get(position);
        PdfSavePathContentItemBinding binding = (PdfSavePathContentItemBinding) DataBindingUtil.getBinding(holder.itemView);
        binding.content.setText(item.titleRes);
        binding.icon.setBackground(this.context.getResources().getDrawable(item.iconRes));
        binding.login.setText(R.string.pdf_save_as_wps_cloud_grant);
        binding.login.setTextSize(14.0F);
        binding.login.setTextColor(this.context.getResources().getColor(R.color.public_selected_touch_bg_color));
        binding.login.setVisibility(View.VISIBLE);
        // Only the button is clickable here. The tag must be the adapter position, because the
        // base onClick casts it to int and indexes items with it.
        binding.login.setOnClickListener(this);
        binding.login.setTag(position);
        holder.applyPendingBindings();
    }
}
