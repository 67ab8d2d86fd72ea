/*
 * Runs when the popup window closes and sets ItemPopup.popupWindow to null. isShowing then turns
 * false, and the next show builds a new window.
 */
package com.tordania.pdfview.picture.ui;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener
{

    PopupDismissListener(ItemPopup itempopup)
    {
        popup = itempopup;
    }

    final ItemPopup popup;

    // pop隐藏时，销毁pop
    @Override
    public void onDismiss()
    {
        popup.popupWindow.dismiss();
        popup.popupWindow = null;
    }
}
