/*
 * Shows one thumbnail per page index for the chosen pages. Adapter position n displays the page
 * stored at entry n of pageIndexes. Each bind sets the item margins according to the long picture
 * mode in ThumbnailManager's options, then loads the thumbnail through ThumbnailManager. If the
 * ImageView has no measured size yet, the load waits for a one-time pre-draw listener.
 */
package com.tordania.pdfview.reader.shell.convert2pic.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.BaseBinding;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.reader.util.ResourceUtils;
import com.tordania.pdfview.share.loader.decode.ImageViewHelper;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

public class Convert2PicRecyclerAdapter extends BaseRecyclerViewAdapter<BaseBinding> {
    /**
     * Package-visible so ThumbnailPreDrawListener can map a position to its page number when the
     * deferred load runs.
     */
    List<Integer> pageIndexes = null;
    private boolean longPic;

    public Convert2PicRecyclerAdapter(Context context, int layoutId) {
        super(context, layoutId);
        pageIndexes = new ArrayList<>();
    }

    @Override
    protected int getDataCount() {
        return pageIndexes.size();
    }

    public void setLongPic(boolean longPic) {
        this.longPic = longPic;
    }

    @Override
    protected void onBindItem(BaseBinding bind, int position) {
        applyMargins(bind);
        loadThumbnail(bind.image, position);
    }

    /**
     * The sides and top use the standard margin, except that long picture mode uses its own top
     * margin, and the bottom margin is 0. The resulting params object is also set on the image
     * view.
     */
    private void applyMargins(BaseBinding bind) {
        ViewGroup.LayoutParams layoutParams = bind.getRoot().getLayoutParams();
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;
            int margin = ResourceUtils.getDimensionPixelOffset2(context, R.dimen.pdf_convert_pic_margin);
            if (ThumbnailManager.getInstance().getOptions().isLongPicMode()) {
                int top = ResourceUtils.getDimensionPixelOffset2(context, R.dimen.pdf_convert_pic_long_pic_margin);
                lp.setMargins(margin, top, margin, 0);
            } else {
                lp.setMargins(margin, margin, margin, 0);
            }
            bind.image.setLayoutParams(lp);
        }
    }

    private void loadThumbnail(ImageView iv, int position) {
        // Both sizes are 0 before the view has been laid out. That case defers the load to the
        // pre-draw pass, when a size is known.
        int actualWidth = ImageViewHelper.getTargetWidth(iv);
        int actualHeight = ImageViewHelper.getTargetHeight(iv);
        if (actualWidth > 0 && actualHeight > 0) {
            ThumbnailManager.getInstance().loadFillThumbnail(iv, pageIndexes.get(position));
        } else {
            iv.getViewTreeObserver().addOnPreDrawListener(new ThumbnailPreDrawListener(this, iv, position));
        }
    }

    /**
     * Appends to the current pages rather than replacing them, so calling it twice with the same
     * list shows each page twice. A null list is logged and ignored.
     */
    public void setPageIndexes(List<Integer> selectedPageIndexList) {
        if (selectedPageIndexList == null) {
            Logger.logDebug("Convert2PicRecyclerAdapter",
                    "setPageIndex , Ignore ,reason : selectedPageIndexList is null ");
            return;
        }
        pageIndexes.addAll(selectedPageIndexList);
    }
}
