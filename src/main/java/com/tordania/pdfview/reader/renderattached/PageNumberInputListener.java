/*
 * Handles the page-number dialog. It parses the typed text, shows a long toast for values below 1
 * or above maxPage, and otherwise asks the attached view to jump to that page.
 */
package com.tordania.pdfview.reader.renderattached;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.ui.dialog.InputDialog;
import com.tordania.pdfview.share.util.SafeParser;
import com.tordania.pdfview.share.util.ToastUtil;

class PageNumberInputListener extends InputDialog {
    final AttachedViewBase attachedView;
    final int maxPage;

    PageNumberInputListener(AttachedViewBase attachedViewBase, int maxPage) {
        this.attachedView = attachedViewBase;
        this.maxPage = maxPage;
    }

    @Override
    public void onInputClick(DialogInterface dialog, int which, TextInputLayout input, CharSequence charSequence) {
        // The fallback given to the parser is 1, which passes both checks and leads to page 1.
        int skipPage = SafeParser.parseIntOrDefault(charSequence, 1);
        // Example with maxPage 10: "0" shows the minimum toast, "12" shows the maximum toast, and
        // "7" jumps to page 7.
        if (skipPage <= 0) {
            ToastUtil.showLong(this.attachedView.getContext(), R.string.pdf_choose_page_min);
        } else if (skipPage > this.maxPage) {
            ToastUtil.showLong(this.attachedView.getContext(), R.string.pdf_choose_page_max);
        } else {
            AttachedViewBase attachedViewBase = this.attachedView;
            attachedViewBase.skipToPage(skipPage, attachedViewBase);
        }
    }
}
