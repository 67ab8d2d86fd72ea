package com.tordania.pdfview.document.item.reader.choose;

import com.tordania.pdfview.document.entites.DocumentEntity;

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
            if (document.isFolder() || document.exists() && FileCopier.isSelectable(document.getPath())) {
                choosable.add(document);
            }
        }
        return choosable;
    }
}
