/*
 * DocumentEntity backed by a java.io.File for one path, used by FavoriteListTask to show favorite
 * files. Most getters query the file each time they are called (existence, size, modification
 * date). The parent folder name and the special-folder category are computed once and cached. It
 * is a leaf entry: it is never a tag, lists no children and always reports write access.
 */
package com.tordania.pdfview.document.label.file;

import com.tordania.pdfview.document.data.server.SpecialFolders;
import com.tordania.pdfview.document.entites.AccessRight;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.share.util.DateUtils;

import java.io.File;
import java.util.Date;

import editors.ads.crypto.FileCopier;

public class LocalFileItem implements DocumentEntity {

    private final File file;
    private String frowWhere = "";
    private String folder;

    public LocalFileItem(final String path) {
        this.file = new File(path);
    }

    @Override
    public boolean exists() {
        return this.file.exists();

    }

    @Override
    public String getFormatDate() {
        return DateUtils.format(getModifyDate());
    }

    @Override
    public String getFromWhere() {
        // Computed once from the last segment of the parent path. For
        // /storage/emulated/0/Download/a.pdf the parent is /storage/emulated/0/Download, so the
        // result is Download.
        if (frowWhere == null || frowWhere.length() < 1) {
            String[] split = file.getParent().split("/");
            frowWhere = split[split.length - 1];
        }
        return frowWhere;
    }

    @Override
    public Date getModifyDate() {
        return new Date(this.file.lastModified());
    }

    @Override
    public String getName() {
        // File.getName is empty for a root path such as /, so that case is shown as /.
        if ("".equals(this.file.getName())) {
            return "/";
        } else {
            return this.file.getName();
        }
    }

    @Override
    public String getPath() {
        return this.file.getAbsolutePath();
    }

    @Override
    public AccessRight getRight() {
        return AccessRight.write;
    }

    @Override
    public long getSize() {
        return this.file.length();
    }

    @Override
    public String getSpecialFolder() {
        // Resolved from the absolute path on first use, then cached.
        if (this.folder == null)
            this.folder = SpecialFolders.resolveFolderCategory(this.getPath());
        return this.folder;
    }

    @Override
    public boolean isDirectory() {
        return this.file.isDirectory();
    }

    @Override
    public boolean isFolder() {
        return this.isDirectory();
    }

    @Override
    public boolean isTag() {
        return false;
    }

    @Override
    public DocumentEntity[] list() {
        return null;
    }


    @Override
    public int getItemType() {
        return Integer.MIN_VALUE;
    }

    /**
     * 类型，1：文件夹。
     */
    @Override
    public int type() {
        if (this.isFolder()) {
            return 1;
        }
        // Files accepted by FileCopier.isPdfFile return 99, and every other non-folder returns 98.
        if (FileCopier.isPdfFile(file)) {
            return 99;
        }
        return 98;
    }

}
