/*
 * Stored model for the path cache: integer keys mapped to sets of strings, with the map null until
 * a caller fills it.
 */
package com.tordania.pdfview.document.alldoc.cache;

import com.tordania.pdfview.share.helper.marker.BaseModel;

import java.util.HashMap;
import java.util.HashSet;

public class PathCache implements BaseModel{

    private static final long serialVersionUID = 1L;

    public HashMap<Integer, HashSet<String>> mCachePathPool = null;

}
