/*
 * Binding model for a single PDF row, wrapping a DocumentEntity for display. It supplies the name
 * as a Spanned, a subtitle built from the modify date and folder category, and a title set by the
 * caller, and its click listener opens the file.
 */
package com.tordania.pdfview.document.fileBrowse.viewModel.itemViewModel;

import android.text.SpannableString;
import android.text.Spanned;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.data.server.SpecialFolders;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.DateUtils;

public class ToolPdfDocumentViewModel extends BaseViewModel {

    public DocumentEntity document;

    private String title;

    /**
     * Built during field initialisation with this; the listener reads document and title only at
     * click time, so setTitle may be called later.
     */
    public SafeClickListener clickListener = new ToolClickListener(this);

    public ToolPdfDocumentViewModel(BaseActivity activity, DocumentEntity document) {
        super(activity);
        this.document = document;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        // The string resource gets two format arguments: the formatted modify date first, then the
        // folder category resolved from the document path.
        return getContext().getResources().getString(R.string.home_file_radar_from,
                DateUtils.format(document.getModifyDate()),
                SpecialFolders.resolveFolderCategory(document.getPath()));

    }

    public String getTitle() {
        return title;
    }

    public Spanned getStyledName() {
        return new SpannableString(document.getName());
    }
}
