/*
 * Shows the document outline as an expandable tree in a flat list. The full node list comes from
 * OutlineStore when it holds one, and from the BookmarkManager's outline tree otherwise.
 * reloadData filters that list to the visible rows and writes the full list back to OutlineStore,
 * so expansion state carries over to the next adapter. Row taps reach openOutlineItem through
 * OutlineItemClickListener, while arrow-icon taps reach onClick and toggle the node.
 */
package com.tordania.pdfview.reader.shell.outline.recyclerView.outlineAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norvavio.moffice.pdf.core.outline.PDFDestination;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.binding.IconItemBinding;
import com.tordania.pdfview.reader.state.OutlineStore;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.PageJumpFactory;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.shell.outline.bookmark.BookmarkManager;
import com.tordania.pdfview.reader.shell.outline.bookmark.OutlineNode;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.List;

public class PDFOutlineAdapter extends EmptyRecyclerView.EmptyAdapter<OutlineNode, IconItemBinding> implements View.OnClickListener {
    /**
     * Holds every node of the tree, collapsed or not, while getItems() holds only the visible
     * subset built from it.
     */
    private final List<OutlineNode> items;
    /**
     * Pixel width of one indent step, which is 12dp converted for the device density.
     */
    private final int indentPx;
    private final int maxIndentLevel;
    final android.view.View.OnClickListener clickListener;

    public PDFOutlineAdapter(Context context, BookmarkManager bookmarkMgr, View.OnClickListener clickListener) {
        super(context, R.layout.pdf_reader_outline_bookmark_item_layout);
        this.maxIndentLevel = 5;
        indentPx = DensityUtils.dp2px(context, 12);

        // A non-empty stored outline takes precedence, so nodes toggled earlier keep their
        // expanded state; an empty or missing one falls back to the manager's tree.
        List<OutlineNode> outlineList = OutlineStore.getInstance().getOutline();
        if (outlineList == null || outlineList.isEmpty()) {
            this.items = bookmarkMgr.getOutlineTree();
        } else {
            this.items = outlineList;
        }

        this.clickListener = clickListener;
        setListener(new OutlineItemClickListener(this));
        reloadData();
    }

    /**
     * Called for row taps. An entry whose outline has no destination only shows the invalid-entry
     * toast, and the jump and analytics event happen only for a real destination.
     */
    void openOutlineItem(OutlineNode item) {
        PDFDestination dest = item.getOutline().getDestination();
        if (dest == null) {
            ToastUtil.showLong(context, R.string.pdf_outline_invalid_line);
            return;
        }

        openDestination(dest);
        EventLogger.logEventWithResource("reading", "list", R.string.als_reader_outline_jump);
    }

    /**
     * Keeps a node when it is a root with no parent or its parent reports expanded, and preserves
     * list order; null entries are skipped. No notify call happens here, and toggleExpand follows
     * it with notifyDataSetChanged.
     */
    private void reloadData() {
        getItems().clear();

        for (OutlineNode node : items) {
            if (node != null && (null == node.getParent() || node.isParentExpanded())) {
                getItems().add(node);
            }
        }

        // The full list is stored here, not the filtered one, so OutlineStore keeps every node for
        // the next constructor.
        OutlineStore.getInstance().setOutline(items);
    }

    @Override
    public void onClick(View v) {
        // Both tags are set in bindItem, and only for non-leaf rows: the node under the icon's id
        // and the row position as the plain tag. The position is recorded before the toggle runs.
        OutlineNode item = (OutlineNode) v.getTag(v.getId());
        int position = (Integer) v.getTag();
        OutlineStore.getInstance().setCurrentPage(position);
        toggleExpand(item);
    }

    @Override
    public void bindItem(IconItemBinding vh, OutlineNode item, int position) {
        // Depth is clamped to maxIndentLevel before scaling. For example, depth 2 gives 2 × 12dp
        // of left padding, while depth 7 is cut to 5 and gives 60dp.
        int indent = (item.getDepth() <= maxIndentLevel ? item.getDepth() : maxIndentLevel);
        vh.wrapLayout.setPadding(indent * indentPx, vh.wrapLayout.getPaddingTop(), vh.wrapLayout.getPaddingRight(), vh.wrapLayout.getPaddingBottom());

        vh.descView.setText(item.getOutline().getTitle());
        vh.descView.setTextColor(ThemeManager.getThemeColor(R.styleable.reader_window_text_color));
        // 1. 设置是否显示箭头,及其方向
        if (item.isLeaf()) {
            vh.iconView.setVisibility(View.GONE);
        } else {
            vh.iconView.setVisibility(View.VISIBLE);

            if (item.isExpanded()) {
                vh.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf_reader_outline_arrow_expand));
            } else {
                vh.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf_reader_outline_arrow_normal));
            }
            // The node and position are stored on the icon so the shared onClick handler can tell
            // which row was tapped. They are rewritten on each bind because recycled views move
            // between rows.
            vh.iconView.setTag(vh.iconView.getId(), item);
            vh.iconView.setTag(position);
            vh.iconView.setOnClickListener(this);
        }
        // 按键的颜色
        ThemeManager.tintImageViews(ThemeManager.getThemeColor(R.styleable.reader_window_icon_color), new ImageView[]{vh.iconView});
        if (OverlayManager.getInstance().getCurrent().getReadBGMode() == ReadingTheme.BG_MODE_WHITE || OverlayManager.getInstance().getCurrent().getReadBGMode() == ReadingTheme.BG_MODE_GRAY) {
            vh.lineView.setBackgroundColor(getResources().getColor(R.color.public_share_activity_line_color));
        } else {
            ThemeManager.setViewBackground(ThemeManager.getThemeColor(R.styleable.reader_window_line_color), new View[]{vh.lineView});
        }
    }

    @Override
    public void onEmptyViewShown(View emptyView) {
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, textView.getResources().getDrawable(R.drawable.pdf_reader_outline_empty), null, null);
        textView.setText(R.string.pdf_outline_empty);
        // 根据背景色选择不同的字体图标
        if (OverlayManager.getInstance().getCurrent().getReadBGMode() == ReadingTheme.BG_MODE_WHITE) {
            Logger.log("dev","111111111111111: " + textView);
            DensityUtils.applyNightStyle(textView);
        } else {
            ThemeManager.tintTextViews(ThemeManager.getThemeColor(R.styleable.reader_window_icon_color), new TextView[]{textView});
        }
    }

    /**
     * Flips the node's expanded flag and rebuilds the visible list; a leaf or null node does
     * nothing and returns false. The whole list is redrawn because one toggle can add or remove
     * several rows at once.
     */
    private boolean toggleExpand(OutlineNode node) {
        boolean result = false;

        if (node != null && !node.isLeaf()) {
            node.setExpanded(!node.isExpanded());
            reloadData();
            notifyDataSetChanged();
            result = true;
        }

        return result;
    }


    /**
     * Uses the same mode order as the bookmark list's jump. Paged mode uses the whole destination,
     * while scroll and reflow use only its page number, and no jump is made when no mode matches.
     */
    private void openDestination(PDFDestination pdfDestination) {
        JumpTarget jumpTarget = null;
        if (DeviceCapabilities.getInstance().isPagedMode()) {
            DestinationJumpFactory.DestinationJumpBuilder jumpBuilder = DestinationJumpFactory.builder();
            jumpBuilder.withDestination(pdfDestination);
            jumpTarget = jumpBuilder.build();
        } else if (DeviceCapabilities.getInstance().isScrollMode()) {
            JumpTarget.Builder jumpBuilder = PageJumpFactory.builder();
            jumpBuilder.withPageIndex(pdfDestination.getPageNumber());
            jumpTarget = jumpBuilder.build();
        } else if (DeviceCapabilities.getInstance().isReflowMode()) {
            JumpTarget.Builder jumpBuilder = ReflowJumpFactory.builder();
            jumpBuilder.withPageIndex(pdfDestination.getPageNumber());
            jumpTarget = jumpBuilder.build();
        }
        if (null != jumpTarget) {
            OverlayManager.getInstance().getCurrent().getReadMgr().jumpTo(jumpTarget, null);
        }
    }

}
