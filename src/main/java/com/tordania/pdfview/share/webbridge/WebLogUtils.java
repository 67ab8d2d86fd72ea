/*
 * Prepares WebViews for the app's embedded pages and builds an identification string that is sent
 * to them. configureWebView applies display, storage and cookie settings and adds an app version
 * suffix to the user agent. setUaCookie then attaches a cookie whose value comes from
 * getUserAgent. getUserAgent combines the app version, OS or ROM version, a device id and a Base64
 * device name, Base64-encodes the whole string, and caches the result in userAgentCache for the
 * life of the process. clearWebView resets a view's page state.
 */
package com.tordania.pdfview.share.webbridge;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.module.rom.RomUtils;
import com.tordania.pdfview.share.util.DeviceChecks;
import com.tordania.pdfview.share.util.FileHashUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Random;

public class WebLogUtils {
    /**
     * Holds the string built by getUserAgent; once it is non-empty it is returned unchanged, so
     * later version or device changes are not picked up until the process restarts.
     */
    private static String userAgentCache;

    public static void setUaCookie(String targetURL) {
        String userAgent = getUserAgent();

        try {
            if (!TextUtils.isEmpty(userAgent)) {
                Uri url = Uri.parse(targetURL);
                // The cookie is scoped to scheme plus authority only, so the path and query of
                // targetURL are dropped and the cookie applies host-wide.
                Uri cookieUri = (new Uri.Builder()).scheme(url.getScheme()).authority(url.getAuthority()).build();
                CookieManager cookieManager = CookieManager.getInstance();
                String sCookie = "wpsua=" + userAgent;
                // Any exception from parsing or the cookie store is swallowed, so the call simply
                // leaves no cookie set.
                cookieManager.setCookie(cookieUri.toString(), sCookie);
            }
        } catch (Exception e) {
        }

    }

    public static WebView configureWebView(WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOnTouchListener(new WebViewTouchListener());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        CookieSyncManager.createInstance(BaseApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are persisted through the legacy sync manager before Lollipop and through flush
        // from Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }

        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            webSettings.setTextZoom(100);
        }

        webSettings.setDatabaseEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
            webView.setInitialScale(150);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        String userAgent = webSettings.getUserAgentString();
        // The contains check stops repeated calls on the same WebView from appending the version
        // suffix twice.
        if (!userAgent.contains("WpsMoffice")) {
            userAgent = userAgent + " WpsMoffice/" + DeviceChecks.getVersionCode(BaseApplication.getInstance());
            webSettings.setUserAgentString(userAgent);
        }

        return webView;
    }

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String deviceName = null;
        // Avoids repeating the brand when the model already starts with it, case-insensitively:
        // manufacturer "X" and model "x 10" give "x 10", not "X x 10".
        if (model.toLowerCase(Locale.getDefault()).startsWith(manufacturer.toLowerCase(Locale.getDefault()))) {
            deviceName = model;
        } else {
            deviceName = manufacturer + " " + model;
        }

        return deviceName;
    }

    public static void clearWebView(WebView webView) {
        if (webView != null) {
            webView.stopLoading();
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.clearMatches();
            // Loading a blank page after stopping replaces whatever was displayed, since clearing
            // history alone leaves the current page shown.
            webView.loadUrl("about:blank");
        }

    }

    /**
     * Synchronized so concurrent first callers build and store the cache only once; if UTF-8
     * encoding throws, the cache stays empty and the next call tries again.
     */
    public synchronized static String getUserAgent() {
        if (TextUtils.isEmpty(userAgentCache)) {
            try {
                String version = String.valueOf(DeviceChecks.getVersionCode(BaseApplication.getInstance()));
                if (TextUtils.isEmpty(version)) {
                    version = "unknow";
                }

                String sysVersion;
                // Recognised ROMs report their own version and base version in place of the
                // Android release string.
                if (RomUtils.getRom() == RomUtils.Rom.Unknow) {
                    sysVersion = android.os.Build.VERSION.RELEASE;
                    if (TextUtils.isEmpty(sysVersion)) {
                        sysVersion = "unknow";
                    }
                } else {
                    sysVersion = RomUtils.getRom().getVersion() + " " + RomUtils.getRom().getBaseVersion();
                }

                String deviceName = getDeviceName();
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = "unknow";
                } else {
                    byte[] byteArr = deviceName.toString().getBytes("UTF-8");
                    String base64Encoded = Base64.encodeToString(byteArr, Base64.URL_SAFE);
                    // Base64 encoding inserts line breaks, which are stripped so the value stays
                    // on one line inside the header and cookie.
                    base64Encoded = base64Encoded.replaceAll("\\n+", "");
                    deviceName = base64Encoded;
                }

                String device_id = getDeviceId();
                // The device name goes in already Base64-encoded, and the whole formatted string
                // is then encoded a second time below.
                String src = String.format(Locale.US, "WPSUA/1.0 (android-office:%s;android:%s;%s:%s)%s/%s", version, sysVersion, device_id, deviceName, android.os.Build.BRAND, android.os.Build.MODEL);
                byte[] userAgentBytes = src.toString().getBytes("UTF-8");
                userAgentCache = Base64.encodeToString(userAgentBytes, Base64.URL_SAFE);
                userAgentCache = userAgentCache.replaceAll("\\n+", "");
            } catch (UnsupportedEncodingException e) {
            }
        }

        return userAgentCache;
    }

    public static String randomDigits(int count) {
        char[] digits = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
        Random random = new Random();
        StringBuffer result = new StringBuffer();

        for(int i = 0; i < count; ++i) {
            int r = random.nextInt();
            // Math.abs(Integer.MIN_VALUE) is still negative, so that value is mapped to 0 to keep
            // the index within 0 to 9.
            if (r == Integer.MIN_VALUE) {
                r = 0;
            }

            // For example, r = -23 gives abs 23, and 23 % 10 = 3, which picks '4'.
            result.append(digits[Math.abs(r) % digits.length]);
        }

        return result.toString();
    }

    private static String getDeviceId() {
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        String deviceId = Settings.Secure.getString(contentResolver, "android_id");
        // A null or empty id becomes "aaa" plus 29 random digits, and one specific fixed id
        // becomes "bbb" plus 29 digits. Any other id is passed through FileHashUtils.md5String.
        // The random forms differ on every call, but getUserAgent only calls this while building
        // its cache.
        deviceId = deviceId == null || deviceId.length() == 0 ? "aaa" + randomDigits(29) : (deviceId.equals("9774d56d682e549c") ? "bbb" + randomDigits(29) : FileHashUtils.md5String(deviceId));
        return deviceId;
    }
}
