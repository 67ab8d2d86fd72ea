package com.tordania.pdfview.document.reader.sort;

import com.tordania.pdfview.document.entites.FileEntity;

import java.util.Comparator;

public class ModifyDateComparators {
    /**
     * One shared instance, which works because ModifyDateComparator has no fields.
     */
    public static Comparator<FileEntity> byModifyDate =
            new ModifyDateComparator();

}
