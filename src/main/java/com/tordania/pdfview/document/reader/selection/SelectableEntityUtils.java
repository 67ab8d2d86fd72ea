/*
 * Converts a mixed list of document entities into their selectable wrappers, keeping the input
 * order and leaving out types it does not handle.
 */
package com.tordania.pdfview.document.reader.selection;

import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.entites.LocalFileNode;
import com.tordania.pdfview.document.label.file.LocalFileItem;
import com.tordania.pdfview.document.model.RecentDocumentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DocumentEntity}工具类
 *
 *
 */
public final class SelectableEntityUtils {

    /**
     * 包装可选实体
     * @param documentEntityList 源数据
     * @return 可选实体
     */
    public static List<DocumentEntity> wrapSelectable(List<DocumentEntity> documentEntityList) {
        // A null list is treated as empty, so the result is then an empty list and never null.
        List<DocumentEntity> sourceList = documentEntityList == null ? new ArrayList<>() : documentEntityList;

        List<DocumentEntity> returnList = new ArrayList<>();
        // Each type is tested separately, and an entity matching none of the three is left out;
        // for example, a list holding a LocalFileItem and an unrelated entity gives a one-element
        // result.
        for (DocumentEntity entity : sourceList) {
            if (entity instanceof LocalFileItem) {
                returnList.add(SelectableLabel.conversionWarp((LocalFileItem) entity));
            }
            if (entity instanceof LocalFileNode) {
                returnList.add(SelectableFolder.conversionWarp((LocalFileNode) entity));
            }
            if (entity instanceof RecentDocumentItem) {
                returnList.add(SelectableNode.conversionWarp((RecentDocumentItem) entity));
            }
        }
        return returnList;
    }
}
