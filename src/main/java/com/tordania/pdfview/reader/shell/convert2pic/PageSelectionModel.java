/*
 * Keeps a page selection by editing a PageSelectInfo's index list in place. It checks additions
 * against the page count and the per-page height ratios from the ThumbnailManager singleton, which
 * must already know the open document. The constructor runs initSelection, which calls
 * resetSelection(true) when the initial list is too large. togglePage removes a selected page, or
 * adds one only while isLimitReached is false, and otherwise shows a toast. In long picture mode
 * the limit is a running sum of page ratios compared with the thumbnail size limit. In the other
 * mode the limit is reached only once every page is selected.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import android.content.Context;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.convert2pic.model.PageSelectInfo;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.share.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PageSelectionModel implements Selectable<Integer, List<Integer>> {
    private Context context = null;
    private PageSelectInfo state = null;

    public PageSelectionModel(final Context context, final PageSelectInfo pageSelectInfo) {
        // Only the application context is kept, and it is used solely for the toast.
        this.context = context.getApplicationContext();
        state = pageSelectInfo;
        initSelection();
    }

    private List<Integer> getSelectedPageList() {
        return state.getSelectedPageIndexList();
    }

    private int getMaxPageCount() {
        return ThumbnailManager.getInstance().getTotalPageCount();
    }

    /**
     * In long mode exceedsLongPicLimit also returns true when every page is selected, so a full
     * starting selection is cut back to the pages that fit.
     */
    private void initSelection() {
        if (state.isConvert2LongPicMode()) {
            if (exceedsLongPicLimit(state.getSelectedPageIndexList())) {
                resetSelection(true);
            }
        } else {
            if (state.getSelectedPageIndexList().size() > getMaxPageCount()) {
                resetSelection(true);
            }
        }
    }

    /**
     * position is an Integer, so List.remove(Object) removes that page number rather than the
     * element at that index. The contains check first keeps duplicates out.
     */
    public boolean togglePage(Integer position) {
        if (getSelectedPageList().contains(position)) {
            getSelectedPageList().remove(position);
            return true;
        }
        if (isLimitReached()) {
            ToastUtil.showShort(context, R.string.pdf_shell_long_pic_limited);
            return false;
        }
        getSelectedPageList().add(position);
        return true;
    }

    public List<Integer> getSelectedPages() {
        return getSelectedPageList();
    }

    /**
     * Returns the limit check on the current selection. Outside long mode it is true only when the
     * selection size has reached the page count.
     */
    public boolean isLimitReached() {
        boolean reached = true;
        do {
            if (exceedsLongPicLimit(getSelectedPageList())) {
                break;
            }
            reached = false;
        } while (false);

        return reached;
    }

    public boolean isAllSelected() {
        // Compares counts only and does not check which pages are in the list.
        return getSelectedPageList().size() == getMaxPageCount();
    }

    public PageSelectInfo getState() {
        return state;
    }

    /**
     * With resetAll false the list is simply emptied. In long mode pages are added in order from 0
     * while the running ratio sum stays below the threshold. For example, with a threshold of 10
     * and every ratio 1.4, the sum after page 6 is 9.8 and page 6 is added, but page 7 brings it
     * to 11.2 and stops the loop, giving pages 0 to 6.
     */
    public void resetSelection(boolean resetAll) {
        getSelectedPageList().clear();
        if (resetAll) {
            if (state.isConvert2LongPicMode()) {
                float total = 0;
                int pageCount = getMaxPageCount();
                int threshold = ThumbnailManager.getInstance().getThumbnailSizeLimit();
                for (int i = 0; i < pageCount; i++) {
                    final float ratio = ThumbnailManager.getInstance().getPageRatio(i);
                    total += ratio;
                    if (total >= threshold) {
                        break;
                    }
                    getSelectedPageList().add(i);
                }
            } else {
                int pageCount = getMaxPageCount();
                // Outside long mode the state gets a new list object filled with every page. Any
                // list a caller got earlier from getSelectedPages is no longer the one in the
                // state.
                final List<Integer> indexList = new ArrayList<>(pageCount);
                state.setSelectedPageIndexList((ArrayList<Integer>) indexList);
                if (resetAll) {
                    for (int i = 0; i < pageCount; i++) {
                        getSelectedPageList().add(i);
                    }
                }
            }
        }
    }

    /**
     * The first check looks at the stored selection size, not at indexList. The sum covers every
     * page in indexList plus the page after the last element in list order, unless that element is
     * the last page. For an empty list, position stays 0, so only page 1's ratio is counted. For
     * example, with a limit of 10 and ratios of 3, the list [0,1,2] sums to 9, adding page 3
     * brings it to 12, and 12 > 10 returns true.
     */
    private boolean exceedsLongPicLimit(final List<Integer> indexList) {
        boolean isExceeded = true;
        do {
            if (getSelectedPageList().size() >= getMaxPageCount()) {
                isExceeded = true;
                break;
            }
            // 长图模式检查能否生成长图
            if (state.isConvert2LongPicMode()) {
                final int thumbnailSize = ThumbnailManager.getInstance().getThumbnailSizeLimit();
                float total = 0;
                int position = 0;
                for (Integer index : indexList) {
                    position = index;
                    total += ThumbnailManager.getInstance().getPageRatio(position);
                }
                // 如果后续图片显示的内容超过长图最大限制，则不再添加
                if (position < getMaxPageCount() - 1) {
                    total += ThumbnailManager.getInstance().getPageRatio(position + 1);
                }
                if (total > thumbnailSize) {
                    isExceeded = true;
                    break;
                }
            }
            isExceeded = false;
        } while (false);
        return isExceeded;
    }
}
