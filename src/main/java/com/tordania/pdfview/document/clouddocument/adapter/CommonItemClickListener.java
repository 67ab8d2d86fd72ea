/*
 * Forwards a tap on a CloudDocumentCommonAdapter row to the adapter's item click listener, passing
 * the position stored in the view's tag; nothing happens while no listener is set.
 */
package com.tordania.pdfview.document.clouddocument.adapter;

import android.view.View;

import com.tordania.pdfview.share.helper.SafeClickListener;

class CommonItemClickListener extends SafeClickListener {
    final CloudDocumentCommonAdapter adapter;

    CommonItemClickListener(CloudDocumentCommonAdapter cloudDocumentCommonAdapter) {
        this.adapter = cloudDocumentCommonAdapter;
    }

    @Override
    protected void onViewClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, ((Integer) view.getTag()).intValue());
        }
    }
}
