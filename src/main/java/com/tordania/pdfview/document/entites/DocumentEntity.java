/*
 * The common view of a file, folder or tag in document listings. It adds path, name, dates, size,
 * access right, origin, special-folder category and child listing to BaseModel and DocumentItem.
 * LocalFileNode implements it over a DocumentPath.
 */
package com.tordania.pdfview.document.entites;

import com.tordania.pdfview.document.base.DocumentItem;
import com.tordania.pdfview.share.helper.marker.BaseModel;

import java.util.Date;

public interface DocumentEntity extends BaseModel, DocumentItem {
    String getPath();

    String getName();

    Date getModifyDate();

    boolean exists();

    AccessRight getRight();

    long getSize();

    String getFormatDate();

    boolean isFolder();

    boolean isDirectory();

    boolean isTag();

    DocumentEntity[] list();

    String getFromWhere();

    String getSpecialFolder();

    int getItemType();
}
