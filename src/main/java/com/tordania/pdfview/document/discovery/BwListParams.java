/*
 * Reads the server "file_whitelist" setting and turns it into a list of extra folder paths, or
 * null when the setting is off, failed or empty.
 */
package com.tordania.pdfview.document.discovery;

import android.text.TextUtils;

import com.tordania.pdfview.document.data.server.ServerDataHelper;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.List;

public class BwListParams {
    public static List<String> getWhiteListPaths() {
        ServerDataHelper.ServerResponse response = ServerDataHelper.loadResponse("file_whitelist");
        if (response != null && response.result == 0 && "on".equals(response.status)) {
            String lists = "";
            // Only the "whitelists" key is used; if it repeats, the last non-empty value wins.
            for (ServerDataHelper.Extra extra : response.extras) {
                if (!TextUtils.isEmpty(extra.key) && !TextUtils.isEmpty(extra.value)) {
                    if ("whitelists".equals(extra.key)) {
                        lists = extra.value;
                        Logger.logError("BWListParamUtil", "getParamWhiteList () > lists =" + lists);
                    }
                }
            }
            if (!TextUtils.isEmpty(lists)) {
                List<String> whiteListPaths = new ArrayList<>();
                // Example: " a/b & c&& " yields ["a/b", "c"]; blank pieces between separators are
                // dropped and each kept piece is trimmed.
                String[] whiteLists = lists.split("&");
                for (int i = 0; whiteLists != null && i < whiteLists.length; i++) {
                    if (!TextUtils.isEmpty(whiteLists[i]) && !TextUtils.isEmpty(whiteLists[i].trim())) {
                        Logger.logError("BWListParamUtil", "getParamWhiteList () > whiteLists[i].trim() " + whiteLists[i].trim());
                        whiteListPaths.add(whiteLists[i].trim());
                    }
                }
                // An all-separator value such as "&&" returns an empty list, not null.
                return whiteListPaths;
            } else {
                return null;
            }
        }
        return null;
    }
}
