/*
 * Maps a file path to a folder category label by looking at its parent directory, lowercased. The
 * directory is compared against folders under external storage and the SD card root. The checks
 * run in a fixed order and the first match returns.
 */
package com.tordania.pdfview.document.data.server;

import android.os.Environment;
import android.text.TextUtils;

import com.tordania.pdfview.share.storage.StoragePaths;

import java.io.File;

public class SpecialFolders {
    private static String externalRootPath;

    public static String resolveFolderCategory(String path){

        // Null or empty paths, and paths without a parent such as a bare file name, stop here.
        if(TextUtils.isEmpty(path)){
            return "";
        }

        File folder = new File(path).getParentFile();
        if(folder == null){
            return "";
        }

        // The parent directory is lowercased before any check, e.g. /Sdcard/Foo/a.doc gives
        // /sdcard/foo.
        String dir = folder.getAbsolutePath().toLowerCase();

        if(dir.equals(withExternalRoot(""))){
            return "";
        }

        if(dir.contains(withExternalRoot(""))){
            return "";
        }

        if(dir.contains("")){
            return "";
        }

        if(dir.contains("")){
            return "";
        }

        if(dir.contains("")){
            return "";
        }

        if(dir.equals(withExternalRoot("").toLowerCase())){
            return "";
        }

        if(dir.equals(withExternalRoot(""))){
            return "";
        }

        if(dir.equals(withExternalRoot("").toLowerCase())){
            return "";
        }

        if(dir.equals(withExternalRoot("").toLowerCase())){
            return "";
        }

        if(dir.equals(withExternalRoot(""))){
            return "";
        }

        if(dir.equals(withExternalRoot(""))){
            return "";
        }

        if(dir.equals(withExternalRoot(""))){
            return "";
        }

        if(dir.equals(withExternalRoot(""))){
            return "";
        }

        if(dir.equals(withExternalRoot(""))){
            return "";
        }

        if(dir.equals(withExternalRoot(""))){
            return "";
        }

        if(dir.equals(withExternalRoot(""))){
            return "";
        }

        // Last test before the default: any directory below the SD card root, compared after
        // lowercasing that root.
        if(dir.startsWith(StoragePaths.sdCardRoot.toLowerCase())){
            return "";
        }

        return "";
    }

    private static String withExternalRoot(String value){

        // The external root plus a trailing separator is computed once and cached for all later
        // calls, e.g. a root of /storage/emulated/0 gives "/storage/emulated/0/" followed by
        // value.
        if(externalRootPath == null){
            externalRootPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
        }
        return externalRootPath + value;
    }
}
