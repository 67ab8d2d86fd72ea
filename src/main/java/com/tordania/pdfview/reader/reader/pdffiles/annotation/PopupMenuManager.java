/*
 * Keeps one popup menu for the whole process in static fields and routes show, dismiss, refresh
 * and release requests to it. The menu is created lazily on the first showMenu, using the render
 * view of the current overlay. A delayed show stores the requested callback in the static field. A
 * posted task later shows the menu for that callback and clears the field, and removeDelayed
 * cancels the task. release destroys the menu, so the next show builds a new one.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.pdffiles.annotation.PopupMenu.PopupMenuCallback;
import com.tordania.pdfview.share.util.TaskExecutor;

public class PopupMenuManager {
    /**
     * Pending callback for a delayed show; MenuReleaseRunnable reads and clears it.
     */
    static PopupMenuCallback callback;
    private static PopupMenu menu;

    private static Runnable clearRunnable = new MenuReleaseRunnable();

    private Runnable updateRunnable = new PopupRefreshRunnable(this);

    public PopupMenuManager(PopupMenuCallback callback) {
        this.callback = callback;
    }

    public static void showMenu(PopupMenuCallback requestCallback) {
        PopupMenu currentMenu = getMenu();

        // Asking again for the callback already on screen does nothing, so repeated calls do not
        // rebuild the menu.
        if (isMenuShowing()) {
            if (requestCallback == currentMenu.getCallback()) {
                return;
            }
        }

        if (requestCallback == null) {
            return;
        }

        if (currentMenu == null) {
            PDFRenderView renderView = OverlayManager.getInstance().getOverlay().getRenderView();
            currentMenu = createMenu(renderView);
        }

        currentMenu.setCallback(requestCallback);
        currentMenu.show();
    }

    /**
     * Cancels a pending delayed show and dismisses any showing menu; returns whether a menu was
     * showing.
     */
    public static boolean removeDelayed() {
        TaskExecutor.getInstance().removeCallback(clearRunnable);
        boolean showing = isShowing();
        if (showing) {
            getMenu().dismiss();
        }
        return showing;
    }

    public static boolean isMenuShowing() {
        PopupMenu menu = getMenu();
        return menu != null && menu.isShowing();
    }

    public static void release() {
        removeDelayed();
        if (menu != null) {
            menu.destroy();
        }
        menu = null;
        callback = null;
    }

    private static PopupMenu getMenu() {
        return menu;
    }

    public boolean isCurrent(PopupMenuCallback callback) {
        PopupMenu currentMenu = getMenu();
        return currentMenu != null && callback == currentMenu.getCallback() &&
                currentMenu.isShowing();
    }

    public void refreshMenu() {
        PopupMenu menu = getMenu();
        if (!isMenuShowing()) {
            return;
        }
        menu.updatePosition();
    }

    /**
     * Dismisses the current menu at once, then replaces any pending show with one that fires after
     * delayMillis; a null callback only dismisses.
     */
    public void showDelayed(PopupMenuCallback callback, int delayMillis) {
        this.callback = callback;
        dismissMenu();
        if (callback == null) {
            return;
        }
        TaskExecutor.getInstance().removeCallback(clearRunnable);
        TaskExecutor.getInstance().postDelayed(clearRunnable, delayMillis);
    }

    public void dismissMenu() {
        PopupMenu menu = getMenu();
        if (menu != null) {
            menu.dismiss();
        }
    }

    public static boolean isShowing() {
        PopupMenu menu = getMenu();
        return menu != null && menu.isShowing();
    }

    private static PopupMenu createMenu(PDFRenderView renderView) {
        if (menu == null) {
            menu = new PopupMenu(renderView.getContext(), renderView);
        }
        return menu;
    }
}
