/*
 * Adapts a DocumentPath, and optionally its children, to DocumentEntity, with most getters
 * forwarding to the wrapped data. exists checks the file system. list keeps only children that are
 * folders or whose files exist. getSpecialFolder resolves the category on first call and caches
 * it. type returns 1 for folders, 99 for PDF files and 98 for other files. Every getter except
 * exists dereferences data without a null check, so data must be non-null before they are called.
 */
package com.tordania.pdfview.document.entites;

import android.text.TextUtils;

import com.tordania.pdfview.document.model.DocumentPath;
import com.tordania.pdfview.document.data.server.SpecialFolders;
import com.tordania.pdfview.share.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import editors.ads.crypto.FileCopier;

public class LocalFileNode implements DocumentEntity {
    private String TAG = "LocalFileNode";
    public DocumentPath data;
    public DocumentPath[] children;
    private static final long serialVersionUID = 1L;
    /**
     * Cache for getSpecialFolder.
     */
    private String folder;

    public LocalFileNode(DocumentPath[] children, DocumentPath data) {
        this.children = children;
        this.data = data;
    }

    public LocalFileNode(DocumentPath data) {
        this.data = data;
    }

    public boolean exists() {
        boolean exist = false;

        try {
            // Null data, an empty path or any exception all give false.
            if (this.data != null && !TextUtils.isEmpty(this.data.getPath())) {
                exist = (new File(this.data.getPath())).exists();
            }
        } catch (Exception e) {
        }

        return exist;
    }

    public Date getCreateTime() {
        return this.data.getCreateTime();
    }

    public String getFormatDate() {
        return DateUtils.format(this.getModifyDate());
    }

    public String getFromWhere() {
        return this.data.getFromWhere();
    }

    public Date getModifyDate() {
        return this.data.getModifyTime();
    }

    public String getName() {
        return this.data.getName();
    }

    public String getPath() {
        return this.data.getPath();
    }

    public AccessRight getRight() {
        return AccessRight.write;
    }

    public long getSize() {
        return this.data.getFileSize();
    }

    public String getSpecialFolder() {
        // A null result from resolveFolderCategory is not cached, so it is resolved again on the
        // next call.
        if (this.folder == null) {
            this.folder = SpecialFolders.resolveFolderCategory(this.getPath());
        }

        return this.folder;
    }

    public boolean isDirectory() {
        return this.data.isFolder();
    }

    public boolean isFolder() {
        return this.data.isFolder();
    }

    public boolean isTag() {
        return this.data.isTag();
    }

    public DocumentEntity[] list() {
        // Null or empty children return null, not an empty array. Non-empty children with none
        // kept return an empty array.
        if (this.children != null && this.children.length != 0) {
            List<LocalFileNode> availableChildren = new ArrayList();

            for(int i = 0; i < this.children.length; ++i) {
                // Null entries are skipped. Folders are kept without a disk check, and files only
                // if FileCopier.fileExists accepts their path.
                if (this.children[i] != null && (this.children[i].isFolder() || FileCopier.fileExists(this.children[i].getPath()))) {
                    // Children are wrapped without their own children, so list on a returned node
                    // gives null.
                    availableChildren.add(new LocalFileNode(this.children[i]));
                }
            }

            // The array's runtime type is LocalFileNode[].
            return (DocumentEntity[])availableChildren.toArray(new LocalFileNode[0]);
        } else {
            return null;
        }
    }

    public String toString() {
        String output = "LocalFileNode [Browser] path = " + this.getPath() + " , name = " + this.getName() + " , fromWhere = " + this.getFromWhere();
        return output;
    }

    public int type() {
        if (this.isFolder()) {
            return 1;
        } else {
            // A non-folder is tested by FileCopier.isPdfFile on the file at its path.
            return FileCopier.isPdfFile(new File(this.getPath())) ? 99 : 98;
        }
    }

    public int getItemType() {
        // Always 2, for folders and files alike, unlike type.
        return 2;
    }
}
