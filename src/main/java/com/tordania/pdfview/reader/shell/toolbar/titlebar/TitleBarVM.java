/*
 * Handles the reader title bar's actions: close, bookmark, outline, search, share and the More
 * popup, whose entries come back through TitleBarMenuListener. Only weak references to the
 * PDFReader activity and the shown popup are kept, and every action reaches the activity through
 * getReader. Encryption and printing pass through the document's PermissionManager when needed.
 * EncryptPathCallback or PrintPathCallback re-enter once a password is confirmed. Document state
 * comes from the DocumentManager singleton.
 */
package com.tordania.pdfview.reader.shell.toolbar.titlebar;

import android.arch.lifecycle.AndroidViewModel;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListFragment;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.preview.ThumbnailPreviewFragment;
import com.tordania.pdfview.reader.shell.docinfo.KDocInfoActionActivity;
import com.tordania.pdfview.reader.shell.encryptfile.EncryptFileDialog;
import com.tordania.pdfview.reader.shell.encryptfile.EncryptPDFFileFragment;
import com.tordania.pdfview.reader.shell.outline.OutlineFragment;
import com.tordania.pdfview.reader.shell.outline.bookmark.BookmarkManager;
import com.tordania.pdfview.reader.shell.save.SaveAsFragment;
import com.tordania.pdfview.reader.shell.search.SearchFragment;
import com.tordania.pdfview.reader.shell.toolbar.ToolBarFragment;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.ui.activity.BaseShareActionActivity;
import com.tordania.pdfview.share.ui.activity.FragmentTransactionBuilder;
import com.tordania.pdfview.share.ui.widgets.popupmenu.MenuPopupWindow;
import com.tordania.pdfview.share.util.Preconditions;
import com.tordania.pdfview.share.util.ToastUtil;

import editors.ads.crypto.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TitleBarVM extends AndroidViewModel {

    /**
     * Weak so the view model does not keep the activity alive; get returns null once it is
     * collected.
     */
    private WeakReference<PDFReader> readerRef;
    /**
     * Set by showMenu so onConfigurationChanged can dismiss the popup.
     */
    private WeakReference<MenuPopupWindow> popupRef;
    private String filePath;

    public TitleBarVM(PDFReader reader, String filePath) {
        super(reader.getApplication());
        readerRef = new WeakReference<PDFReader>(reader);
        this.filePath = filePath;
    }

    /**
     * Refreshes an attached outline; otherwise adds a new one with animations and a back-stack
     * entry, so back returns to the document. The event is logged in both cases.
     */
    private void openOutlineFragment() {
        OutlineFragment f = getReader().findFragment(OutlineFragment.class);
        if (f == null) {
            FragmentTransactionBuilder builder = getReader().transactionBuilder(R.id.pdf_shell_content, getReader().createFragment(OutlineFragment.class));
            builder.withDefaultAnimations();
            builder.withBackStack();
            builder.commit();

        } else {
            f.refresh();
        }

        EventLogger.logEventWithResource(
                "reading",
                "list",
                R.string.als_reader_enter);

    }

    /**
     * All four checks must pass, in order: no pending password, owner access, and permission flags
     * 4 and 2048 both granted. The first failure returns false at once.
     */
    private boolean canPrint() {
        if (DocumentManager.getInstance().getDocument().isPasswordRequired()) {
            return false;
        }
        if (!DocumentManager.getInstance().getPermissions().isOwner()) {
            return false;
        }
        if (!DocumentManager.getInstance().getDocument().hasPermission(4)) {
            return false;
        }
        if (!DocumentManager.getInstance().getDocument().hasPermission(2048)) {
            return false;
        }
        return true;
    }

    final PDFReader getReader() {
        return readerRef.get();
    }

    /**
     * Drops the thumbnail entry in read mode 2 (reflow); the list is copied first because
     * Arrays.asList cannot remove.
     */
    private List<String> buildMenuItems() {
        String[] staticItems =getApplication().getResources().getStringArray(R.array.title_bar_menu_list);
        List<String> items= Arrays.asList(staticItems);
        if(DeviceCapabilities.getInstance().getMode() == 2){
            items = new ArrayList<>(items);
            // remove(Object) drops only the first entry with equal text.
            items.remove(getApplication().getString(R.string.pdf_title_bar_thumbnail));
        }
        return items;
    }

    /**
     * Adds the list on top of the current content instead of replacing it.
     */
    final void openAnnotationList() {
        Fragment find = getReader().findFragment(AnnotationListFragment.class);
        Fragment f = find;
        if (find == null) {
            f = (Fragment) getReader().build("/pdf/shell/AnnotationListFragment").navigate();
        }
        PDFReader reader = getReader();
        reader.addFragmentWithAnimation(R.id.pdf_shell_content, f);
    }

    final void openDocInfo() {
        KDocInfoActionActivity.start(getReader());
    }

    /**
     * A non-owner is asked for permissions first and EncryptPathCallback resumes after
     * confirmation; an owner goes straight to encryptOrShowDialog.
     */
    final void requireAuthThenEncrypt() {
        if (!DocumentManager.getInstance().getPermissions().isOwner()) {
            DocumentManager.getInstance().getPermissions().requestAllPermissions(getReader(), new EncryptPathCallback(this));
        } else {
            encryptOrShowDialog();
        }
    }

    private void openEncryptFragment() {
        Fragment f = getReader().findFragment(EncryptPDFFileFragment.class);
        f = (Fragment) getReader().build("/pdf/shell/EncryptPDFFileFragment").navigate();
        PDFReader reader = getReader();
        reader.replaceFragmentWithAnimation(R.id.pdf_shell_content, f);

    }

    /**
     * A failed canPrint shows a toast and never reaches PermissionManager or PrintPathCallback.
     */
    final void printDocument() {
        if (!canPrint()) {
            ToastUtil.showShort(getReader().getApplicationContext(), R.string.pdf_title_bar_print_permission_toast);
            return;
        }
        DocumentManager.getInstance().getPermissions().requestPrint(getReader(), new PrintPathCallback(this));
    }

    /**
     * Creates the fragment directly rather than through the route; the event is logged after the
     * swap.
     */
    final void openSaveAs() {
        Fragment f = getReader().findFragment(SaveAsFragment.class);
        if (f == null) {
            f = getReader().createFragment(SaveAsFragment.class);
        }
        PDFReader reader = getReader();
        reader.replaceFragmentWithAnimation(R.id.pdf_shell_content, f);
        EventTracker.getInstance().onReadingMoreClick(145);
    }

    final void openThumbnails() {
        Fragment f = getReader().findFragment(ThumbnailPreviewFragment.class);
        if (f == null) {
            f = (Fragment) getReader().build("/pdf/shell/ThumbnailPreviewFragment").navigate();
        }
        EventLogger.logEventWithResource("reading", "thumbnail", R.string.als_thumbnail_entrance_path_reading);

        PDFReader reader = getReader();
        reader.replaceFragmentWithAnimation(R.id.pdf_shell_content, f);
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so only a document with neither password
     * opens the encrypt fragment. With just an owner password set, EncryptFileDialog shows both
     * current values.
     */
    final void encryptOrShowDialog() {
        final String userPwd =DocumentManager.getInstance().getDocument().getUserPassword();
        final String ownerPwd =DocumentManager.getInstance().getDocument().getOwnerPassword();
        if (TextUtils.isEmpty(ownerPwd) && TextUtils.isEmpty(userPwd)) {
            openEncryptFragment();
        } else {
            new EncryptFileDialog(getReader(),userPwd, ownerPwd).show();
        }

    }



    public void closeActivity() {
        getReader().finish();
    }

    /**
     * Logs the click, then a BookmarkManager on the open document prompts the user to add a
     * bookmark.
     */
    public void showDocumentProperties() {
        EventTracker.getInstance().onReadingPageClick(51);
        PDFDocument document = DocumentManager.getInstance().getDocument();
        BookmarkManager manager = new BookmarkManager(document);
        manager.promptAddBookmark(getReader());
    }

    public void showOutline() {
        EventTracker.getInstance().onReadingPageClick(52);
        openOutlineFragment();
    }

    /**
     * Clears any selection on the current overlay, checking the overlay and its selection for null
     * first. Then a new SearchFragment replaces the content without animation.
     */
    public void openSearch() {
        if (OverlayManager.getInstance().getCurrent() != null && OverlayManager.getInstance().getCurrent().getSelection() != null) {

            OverlayManager.getInstance().getCurrent().getSelection().reset();
        }

        EventTracker.getInstance().onReadingPageClick(1);
        getReader().replaceFragment(R.id.pdf_shell_content, new SearchFragment());
    }

    /**
     * Passes the constructor's path and two theme colors so the share screen follows the reader
     * theme.
     */
    public void share() {
        EventTracker.getInstance().onReadingPageClick(11);
        BaseShareActionActivity.startShareActivity(getReader(), "/pdf/compress/ShareDialogActivity", filePath,
                ThemeManager.getThemeColor(R.styleable.reader_window_text_color),
                ThemeManager.getThemeColor(R.styleable.reader_window_lager_line_color));
    }

    /**
     * The local popup keeps the window strongly reachable, so popupRef.get() is non-null when
     * showAsDropDown runs.
     */
    private void showMenu(View v) {
        List<String> menuItems = buildMenuItems();
        MenuPopupWindow.ListPopupMenu menuBuilder = new MenuPopupWindow.ListPopupMenu();
        menuBuilder.setActivity(getReader());
        menuBuilder.setItems(menuItems);
        menuBuilder.setBackgroundColor(ThemeManager.getThemeColor(R.styleable.reader_window_background_color));
        menuBuilder.setTextColor(ThemeManager.getThemeColor(R.styleable.reader_window_text_color));
        menuBuilder.setItemBackground(ThemeManager.getTouchBackgroundRes());
        menuBuilder.setAnchorView(v);
        menuBuilder.setOnItemClickListener(new TitleBarMenuListener(this));

        MenuPopupWindow popup = menuBuilder.build();
        popupRef = new WeakReference<MenuPopupWindow>(popup);
        popupRef.get().showAsDropDown(v);
    }

    /**
     * Opens the menu only when the fragment tagged with ToolBarFragment's simple name exists and
     * is visible; otherwise it logs which case failed and returns. The click is logged either way.
     */
    public void onMoreClicked(View v) {
        EventTracker.getInstance().onReadingPageClick(53);
        Fragment f = getReader().getSupportFragmentManager().findFragmentByTag(ToolBarFragment.class.getSimpleName());
        if (f == null || !f.isVisible()) {
            Logger.error("TitleBarVM", "error, reason : fragment " + (f == null ? " is null " : " is inVisible"));
            return;
        }
        showMenu(v);
    }

    /**
     * Dismisses a popup still reachable through popupRef and clears the field; newConfig is not
     * read.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (Preconditions.getOrNull(popupRef) != null) {
            popupRef.get().dismiss();
            popupRef = null;
        }
    }
}
