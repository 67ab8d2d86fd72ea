/*
 * Filters the documents from LocalDocumentManager.loadEntries() by a case-insensitive substring of
 * their names, and is driven by the toolbar's text-change callback. Each search first records the
 * keyword on the adapter's selection through setCurrentPath. It then replaces group 99 with the
 * matches, refreshes the list, and sets the observable title to a count string, or to null when
 * the keyword is empty.
 */
package com.tordania.pdfview.document.fileBrowse.searchDocument;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.document.radar.LocalDocumentManager;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the scanned local documents by name as the user types in the toolbar; the matches go
 * to group 99 of the adapter, which highlights the keyword, and the title counts them.
 */
public class SearchViewModel implements KSToolbar.TextChangeListener {
    public final ObservableField<Spanned> title = new ObservableField<>();
    private final Context context;
    private final BaseDocumentAdapter adapter;

    public SearchViewModel(Context context, BaseDocumentAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null text counts as empty and surrounding spaces are trimmed, so a field holding only
        // spaces clears the results just as an empty field does.
        search(s == null ? "" : s.toString().trim());
    }

    public void search(String keyword) {
        adapter.getSelection().setCurrentPath(keyword);
        List<DocumentEntity> matches = new ArrayList<>();
        // An empty keyword skips the scan, so group 99 is replaced by an empty list rather than by
        // every document.
        if (!TextUtils.isEmpty(keyword)) {
            // Both the keyword and each name are lowercased with the same default locale, so a
            // name "Report" matches the keyword "rep". Documents whose name is null are skipped.
            String lowerKeyword = keyword.toLowerCase(Locale.getDefault());
            for (DocumentEntity document : LocalDocumentManager.getInstance().loadEntries()) {
                if (document.getName() != null && document.getName().toLowerCase(Locale.getDefault()).contains(lowerKeyword)) {
                    matches.add(document);
                }
            }
        }
        adapter.setGroupItems(99, matches);
        adapter.notifyDataSetChanged();
        // Example: a keyword that matches 3 names formats 3 into the result-count string, while an
        // empty keyword clears the title.
        title.set(TextUtils.isEmpty(keyword) ? null
                : new SpannableString(context.getString(R.string.document_search_result_count, matches.size())));
    }
}
