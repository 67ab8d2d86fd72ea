/*
 * Keeps a lazily created singleton whose constructor seeds preferences from the new_tool_list
 * string array. isToolUsed is true while a tool's stored value still equals its own name, which
 * holds right after seeding. markToolUsed then writes "tool_used", and after that isToolUsed
 * returns false.
 */
package com.tordania.pdfview.share.util;

import android.content.Context;
import android.text.TextUtils;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.prefs.PrefsHelper;

public class PromoStateUtil {
    private static PromoStateUtil instance;

    private PromoStateUtil(Context context) {
        initDefaultTools(context.getResources().getStringArray(R.array.new_tool_list));
    }

    public static PromoStateUtil getInstance(Context context) {
        // Only the context of the first call is used, and only to read the array. Later calls
        // ignore their context.
        if (instance == null)
            synchronized (PromoStateUtil.class) {
                if (instance == null)
                    instance = new PromoStateUtil(context);
            }
        return instance;
    }

    public boolean isToolUsed(String toolName) {
        // A null or empty name gives false without reading preferences.
        if(TextUtils.isEmpty(toolName)) return false;

        String toolResult = PrefsHelper.get(toolName, "");
        return toolName.equals(toolResult);
    }

    /**
     * Stores each tool's own name as its value unless a value is already stored.
     */
    private void initDefaultTools(String[] toolNameList){
        if(toolNameList != null && toolNameList.length > 0) {
            for (String toolName : toolNameList) {
                String toolResult = PrefsHelper.get(toolName, "");
                // isToolUsed here is true only when nothing is stored yet. A tool already marked
                // keeps "tool_used" when a new instance runs this code.
                boolean isToolUsed = "".equals(toolResult);
                if (isToolUsed) {
                    PrefsHelper.put(toolName,toolName);
                }
            }
        }
    }

    public void markToolUsed(String toolName){
        PrefsHelper.put(toolName,"tool_used");
    }
}
