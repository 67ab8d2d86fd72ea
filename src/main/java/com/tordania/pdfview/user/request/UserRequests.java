/*
 * Static entry points for user requests, plus the two listener interfaces this package's callback
 * classes report to: one receives a raw string, the other a parsed UserInfoItem.
 */
package com.tordania.pdfview.user.request;

import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;

public class UserRequests {

    public static void fetchUserInfo(String token, UserInfoCallback callback) {
    }

    public static void fetchStringWithParam(String token, String s, StringCallback callback) {
    }

    public static void fetchString(String api, StringCallback callback) {
    }

    /**
     * Receives successful string bodies from LoggingStringCallback and ErrorLoggingStringCallback.
     */
    public interface StringCallback {
        void onResult(String result);
    }

    /**
     * Receives the item parsed by UserInfoParsingCallback.
     */
    public interface UserInfoCallback {
        void onUserInfo(UserInfoItem userInfo);
    }
}
