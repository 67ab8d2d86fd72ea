/*
 * Binds each ToolItem to a ToolViewHolder row, setting its icon, its title, one adapter-wide text
 * color, and the new tag from the promo state stored for that title.
 */
package com.tordania.pdfview.reader.shell.toolbar.bottombar.tool;

import android.content.Context;
import android.view.View;

import com.tordania.pdfview.reader.binding.ToolViewHolder;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.util.PromoStateUtil;

public class PDFToolAdapter extends BaseRecyclerAdapter<ToolItem, ToolViewHolder> {

    private int textColor;

    public PDFToolAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
    }

    /**
     * Must be called before items are bound, since bindItem reads this value.
     */
    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    @Override
    public void bindItem(ToolViewHolder holder, ToolItem item, int position) {
        holder.icon.setImageDrawable(context.getResources().getDrawable(item.iconRes));
        holder.nameText.setText(item.title);
        holder.nameText.setTextColor(textColor);
        // The promo state is read fresh on every bind, so a title marked by ToolItemClickListener
        // changes its tag only when its row is bound again.
        holder.newTag.setVisibility(PromoStateUtil.getInstance(context).isToolUsed(item.title) ? View.VISIBLE : View.GONE);
    }
}
