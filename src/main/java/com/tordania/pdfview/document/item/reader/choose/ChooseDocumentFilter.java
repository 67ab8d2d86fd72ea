/*
 * Reduces a document list to the entries the choose-mode list can show, and turns each kept entry
 * into a selectable form. filter walks the input in order and keeps folders, plus non-folders that
 * exist and that FileCopier.isReadable accepts by path. selectable then picks the wrapper by the
 * entry's runtime type, so the output has the same order as the input.
 */
package com.tordania.pdfview.document.item.reader.choose;

import com.tordania.pdfview.document.base.SelectableDocument;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.entites.LocalFileNode;
import com.tordania.pdfview.document.label.file.LocalFileItem;
import com.tordania.pdfview.document.model.RecentDocumentItem;
import com.tordania.pdfview.document.reader.selection.SelectableFolder;
import com.tordania.pdfview.document.reader.selection.SelectableLabel;
import com.tordania.pdfview.document.reader.selection.SelectableNode;

import editors.ads.crypto.FileCopier;

import java.util.ArrayList;
import java.util.List;

/**
 * In choose mode only entries that lead to files to send are listed: folders, and existing,
 * readable files.
 */
public final class ChooseDocumentFilter {
    private ChooseDocumentFilter() {
    }

    public static List<DocumentEntity> filter(List<DocumentEntity> documents) {
        List<DocumentEntity> choosable = new ArrayList<>();
        for (DocumentEntity document : documents) {
            // && binds tighter than ||, so a folder passes without the existence and readability
            // checks, and only non-folders are tested.
            if (document.isFolder() || document.exists() && FileCopier.isReadable(document.getPath())) {
                choosable.add(selectable(document));
            }
        }
        return choosable;
    }

    /** The row's selectable form, which the choose-mode list ticks. */
    private static DocumentEntity selectable(DocumentEntity document) {
        // An entry that is already selectable is returned as it is, not wrapped a second time.
        if (document instanceof SelectableDocument) {
            return document;
        } else if (document instanceof LocalFileItem) {
            return SelectableLabel.conversionWarp((LocalFileItem) document);
        } else if (document instanceof RecentDocumentItem) {
            return SelectableNode.conversionWarp((RecentDocumentItem) document);
        }
        // Every entry that reaches this line must be a LocalFileNode; an entry of any other type
        // throws ClassCastException at the cast.
        return SelectableFolder.conversionWarp((LocalFileNode) document);
    }
}
