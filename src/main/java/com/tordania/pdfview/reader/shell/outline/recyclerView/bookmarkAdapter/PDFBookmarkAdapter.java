/*
 * Lists the document's bookmarks and acts on them. The constructor copies the bookmarks from a
 * BookmarkManager into the item list and installs BookmarkItemClickListener, so a tap jumps to the
 * bookmark's destination and a long press opens a rename/delete popup. The popup choice flows
 * through BookmarkMenuCallback, and possibly PasswordRetryCallback, into handleMenuAction.
 * reloadData never notifies the view, so each caller signals the change it caused.
 */
package com.tordania.pdfview.reader.shell.outline.recyclerView.bookmarkAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import cn.norvavio.moffice.pdf.core.outline.PDFDestination;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.binding.IconItemBinding;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.PageJumpFactory;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.shell.outline.bookmark.BookmarkManager;
import com.tordania.pdfview.reader.shell.outline.bookmark.PDFOutlineWrapper;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.ui.dialog.ConfirmDialog;
import com.tordania.pdfview.share.ui.widgets.popupmenu.MenuPopupWindow;
import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.ToastUtil;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.LinkedList;

public class PDFBookmarkAdapter extends EmptyRecyclerView.EmptyAdapter<PDFOutlineWrapper, IconItemBinding> {
    private BookmarkManager outlineSource;
    /**
     * Outer listener called after a tap's jump; it may be null. It is package-visible so
     * BookmarkItemClickListener can reach it.
     */
    final View.OnClickListener itemClickListener;

    public PDFBookmarkAdapter(Context context, BookmarkManager bookmarkMgr, View.OnClickListener itemClickListener) {
        super(context, R.layout.pdf_reader_outline_bookmark_item_layout);

        this.outlineSource = bookmarkMgr;
        this.itemClickListener = itemClickListener;
        // The click listener is installed before the first reloadData. The initial load fills the
        // list as soon as the adapter exists, without any notify call.
        setListener(new BookmarkItemClickListener(this));

        reloadData();
    }

    /**
     * Rebuilds the item list from scratch by clearing it and then copying the manager's current
     * list; a null list from the manager leaves the adapter empty. No notify happens here, so
     * callers must follow with the matching notify call.
     */
    public void reloadData() {
        getItems().clear();

        LinkedList<PDFOutlineWrapper> bookmarks = outlineSource.getBookmarks();
        if (null != bookmarks) {
            getItems().addAll(bookmarks);
        }
    }

    @Override
    public void bindItem(IconItemBinding viewHolder, PDFOutlineWrapper annotationPage, int position) {
        viewHolder.descView.setText(annotationPage.getTitle());
        viewHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf_reader_bookmark_item));
        // 设置主题
        viewHolder.descView.setTextColor(ThemeManager.getThemeColor(R.styleable.reader_window_text_color));
        DensityUtils.setImageTintColor(viewHolder.iconView,
                R.color.public_theme_blue_select);
        // White and gray reading backgrounds use a fixed divider color resource, and every other
        // background takes the divider color from the current theme.
        if (OverlayManager.getInstance().getCurrent().getReadBGMode() == ReadingTheme.BG_MODE_WHITE || OverlayManager.getInstance().getCurrent().getReadBGMode() == ReadingTheme.BG_MODE_GRAY) {
            viewHolder.lineView.setBackgroundColor(getResources().getColor(R.color.public_share_activity_line_color));
        } else {
            ThemeManager.setViewBackground(ThemeManager.getThemeColor(R.styleable.reader_window_line_color), new View[]{viewHolder.lineView});
        }


    }

    @Override
    public void onEmptyViewShown(View emptyView) {
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, textView.getResources().getDrawable(R.drawable.pdf_reader_bookmark_empty), null, null);
        textView.setText(R.string.pdf_bookmark_empty);
        // 根据背景色选择不同的字体图标
        if (OverlayManager.getInstance().getCurrent().getReadBGMode() == ReadingTheme.BG_MODE_WHITE) {
            DensityUtils.applyNightStyle(textView);
        } else {
            ThemeManager.tintTextViews(ThemeManager.getThemeColor(R.styleable.reader_window_icon_color), new TextView[]{textView});
        }
    }

    /**
     * Builds and shows the long-press popup under the tapped row. The labels are read from
     * resources here and handed to BookmarkMenuCallback together with the bookmark and row
     * position, because the choice is later identified by comparing label strings.
     */
    void showItemMenu(View anchorView, PDFOutlineWrapper bookmark, int position) {
        String strRename = anchorView.getResources().getString(R.string.public_rename);
        String strDelete = anchorView.getResources().getString(R.string.public_delete);

        MenuPopupWindow.ListPopupMenu popupMenu = new MenuPopupWindow.ListPopupMenu();
        // The anchor's context is cast to Activity, so the row must live in an Activity or this
        // cast throws ClassCastException.
        popupMenu.setActivity((Activity) anchorView.getContext());
        popupMenu.setItemsArray(strRename, strDelete);
        //设置背景色
        popupMenu.setBackgroundColor(ThemeManager.getThemeColor(R.styleable.reader_window_background_color));
        //设置文字颜色
        popupMenu.setTextColor(ThemeManager.getThemeColor(R.styleable.reader_window_text_color));
        // 按键的颜色
        popupMenu.setItemBackground(ThemeManager.getTouchBackgroundRes());
        popupMenu.setAnchorView(anchorView);
        popupMenu.setGravity(4);

        popupMenu.setOnItemClickListener(new BookmarkMenuCallback(this, strRename, strDelete, bookmark, position));
        popupMenu.build().showAsDropDown(anchorView);
    }

    /**
     * Dispatches a menu choice by string equality against the two labels, and a label matching
     * neither does nothing. For example, when action equals strRename, the rename dialog opens and
     * the list stays untouched until the dialog is confirmed.
     */
    final void handleMenuAction(String action, String strRename, String strDelete, PDFOutlineWrapper bookmark, int position) {
        if (action.equals(strRename)) {
            showRenameDialog(bookmark, position);
        } else if (action.equals(strDelete)) {
            // The list is reloaded either way, but the row removal is signalled only when the
            // bookmark was removed; after a failure the reloaded list still holds the row.
            boolean removed = bookmark.isOpen();
            if (removed) {
                ToastUtil.showLong(context, R.string.pdf_bookmark_del_success);
            } else {
                ToastUtil.showLong(context, R.string.pdf_bookmark_del_failed);
            }

            // The list is reloaded before notifyItemRemoved, so the data already lacks the row when
            // the view animates it out. If the position no longer matches the reloaded list, the
            // wrong row animates.
            reloadData();
            if (removed) {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Opens a themed input dialog prefilled with the current title. The length filter caps the new
     * name at 32 characters, and confirming routes the text to BookmarkRenameDialog with this
     * bookmark and row position.
     */
    private void showRenameDialog(PDFOutlineWrapper bookmark, int position) {
        ConfirmDialog
                .create(this.context, this.context.getResources().getString(R.string.public_rename))
                .asInput()
                .setBackgroundColor2(ThemeManager.getThemeColor(R.styleable.reader_window_background_color))
                .setTitleColor(ThemeManager.getThemeColor(R.styleable.reader_window_text_color))
                .setInputView(bookmark.getTitle(), "", false, true)
                .setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(32)})
                .setInputButton(this.context.getResources().getString(android.R.string.ok),
                        new BookmarkRenameDialog(this, bookmark, position),
                        -1)
                .show();
    }

    /**
     * A bookmark without a destination only shows the invalid-entry toast; the jump and the
     * analytics event happen only when a destination exists.
     */
    void jumpToBookmark(PDFOutlineWrapper bookmark) {
        PDFDestination pdfDestination = bookmark.getDestination();
        if (pdfDestination == null) {
            ToastUtil.showLong(context, R.string.pdf_outline_invalid_line);
            return;
        }
        openDestination(pdfDestination);
        EventLogger.logEventWithResource("reading", "list", R.string.als_reader_bookmark_jump);
    }

    /**
     * Picks the jump builder by the first matching view mode, checked in the order paged, scroll,
     * reflow. Paged mode passes the whole destination, while scroll mode keeps only its page
     * number. If no mode matches, jumpTarget stays null and no jump is made.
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
            ReflowJumpFactory.Builder jumpBuilder = ReflowJumpFactory.builder();
            jumpBuilder.withPageIndex(pdfDestination.getPageNumber());
            jumpBuilder.setMode(1);
            float[] location = pdfDestination.getZoomParams();
            // Zoom parameters are used only when at least three values exist, and they are passed
            // as element 2, then 0, then 1. A null or shorter array gives a page-only reflow jump.
            if (null != location && location.length >= 3) {
                jumpBuilder.withParams(location[2], location[0], location[1]);
            }

            jumpTarget = jumpBuilder.build();
        }
        if (null != jumpTarget) {
            OverlayManager.getInstance().getCurrent().getReadMgr().jumpTo(jumpTarget, null);
        }
    }

}
