/*
 * Stored model for the directory cache: a String-to-Long map that AllDocCacheStore loads and saves
 * as a whole.
 */
package com.tordania.pdfview.document.alldoc.cache;

import com.tordania.pdfview.share.helper.marker.BaseModel;

import java.util.HashMap;

public class DirCache implements BaseModel{

    private static final long serialVersionUID = 1L;

    public HashMap<String, Long> mCacheDirPool  =   null;

}
