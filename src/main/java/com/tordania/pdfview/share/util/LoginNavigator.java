package com.tordania.pdfview.share.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordania.pdfview.share.UserSession;

/**
 * Opens the cloud sign-in screen for a result, and keeps the answer of a successful sign-in in
 * the session.
 */
public final class LoginNavigator {

    private static final String LOGIN_PATH = "/user/login/WPSCloudLogInActivity";
    private static final String RE_SIGN_PATH = "/user/ReSignPDFActivity";

    private LoginNavigator() {
    }

    /** A user who signed in before (the account is remembered) gets the sign-in-again screen. */
    public static void startLogin(Activity activity, int requestCode) {
        String path = TextUtils.isEmpty(UserSession.getInstance().getAccountEmail()) ? LOGIN_PATH : RE_SIGN_PATH;
        ARouter.getInstance().build(path).navigation(activity, requestCode);
    }

    /** Copies the session id and the user's id, nickname and picture from the sign-in answer. */
    public static void saveLoginInfo(JsonObject json) {
        UserSession session = UserSession.getInstance();
        // Each field is copied only when present, so a partial answer keeps the other stored
        // values.
        String sid = text(json, "wps_sid");
        if (sid != null) {
            session.setWpsSid(sid);
        }
        String userId = text(json, "userid");
        if (userId != null) {
            // The user id is stored as the account email; startLogin reads it to recognise a
            // returning user.
            session.setAccountEmail(userId);
        }
        String nickname = text(json, "nickname");
        if (nickname != null) {
            session.setAccountName(nickname);
        }
        String pic = text(json, "pic");
        if (pic != null) {
            session.setHeaderUrl(pic);
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement element = json != null ? json.get(key) : null;
        // A missing key, a JSON null, an object or an array all count as absent.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
