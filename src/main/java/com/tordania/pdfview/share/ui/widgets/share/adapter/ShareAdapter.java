/*
 * Binds AppInfo entries into share item views and sizes each item from the width given to
 * setScreenWidth. That width must be set before the first bind, because itemWidth is computed once
 * and then cached. The edge positions of each block of eight get one extra spacing of width and
 * padding, and an ItemLayoutListener pins the size after layout.
 */
package com.tordania.pdfview.share.ui.widgets.share.adapter;

import android.content.Context;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.adapter.BaseRecyclerAdapter;
import com.tordania.pdfview.share.binding.FileItemBaseBinding;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;

public class ShareAdapter extends BaseRecyclerAdapter<AppInfo, FileItemBaseBinding> {

    private final int spacing = 5;
    private final int columnCount = 4;
    private final int rowCount = 2;
    int itemWidth;
    /**
     * Integer.MIN_VALUE means no override, so the name keeps the color from the layout.
     */
    private int textColor = Integer.MIN_VALUE;
    private int screenWidth;

    public ShareAdapter(Context context) {
        super(context, R.layout.share_item_layout);
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    @Override
    public void bindItem(FileItemBaseBinding aBinding, AppInfo aAppInfo, int position) {
        aBinding.setFileItem(aAppInfo);
        // Computed lazily on the first bind. A screen width of 1080 gives (1080 - 10) / 4 = 267.
        if (itemWidth == 0) {
            // the outermost items carry one extra spacing as padding
            itemWidth = (screenWidth - spacing * 2) / columnCount;
        }
        aBinding.container.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ItemLayoutListener(this, aBinding));
        if(textColor!=Integer.MIN_VALUE) {
            aBinding.name.setTextColor(textColor);
        }
        int itemsPerPage = columnCount * rowCount;
        int currentPosition = position % itemsPerPage;
        // Index within a block of eight: 0 and 1 get left padding, 6 and 7 get right padding, and
        // 2 through 5 get none.
        if (currentPosition < rowCount) {
            aBinding.container.getLayoutParams().width = itemWidth + spacing;
            aBinding.container.setPadding(spacing, 0, 0, 0);
        } else if (currentPosition >= columnCount * rowCount - rowCount) {
            aBinding.container.getLayoutParams().width = itemWidth + spacing;
            aBinding.container.setPadding(0, 0, spacing, 0);
        } else {
            aBinding.container.getLayoutParams().width = itemWidth;
            aBinding.container.setPadding(0, 0, 0, 0);
        }
    }

}
