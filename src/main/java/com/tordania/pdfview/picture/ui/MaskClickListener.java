/*
 * Closes the ItemPopup it was created with when the mask view in that popup's content is tapped.
 */
package com.tordania.pdfview.picture.ui;

import android.view.View;

class MaskClickListener implements android.view.View.OnClickListener{
    final ItemPopup popup;

    MaskClickListener(ItemPopup itempopup){
        popup = itempopup;
    }

    // 隐藏pop
    @Override
    public void onClick(View view)
    {
        popup.dismiss();
    }
}
