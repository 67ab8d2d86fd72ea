/*
 * Holds search state for data binding. The toolbar's text-change events copy the current text into
 * query, while result is created empty and is never written in this class.
 */
package com.tordania.pdfview.document.tooldocument.tooldocumentmodel;

import android.databinding.ObservableField;
import android.text.Spanned;

import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public class SearchCloudViewModel extends BaseViewModel implements KSToolbar.TextChangeListener {
    public ObservableField<String> query;
    public ObservableField<Spanned> result;


    public SearchCloudViewModel(BaseFragmentActivity activity) {
        super(activity);
        result = new ObservableField<>();
        query = new ObservableField<>();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the full new text is kept; start, before and count are ignored.
        query.set(s.toString());
    }
}
