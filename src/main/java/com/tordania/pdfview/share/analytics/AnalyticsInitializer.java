/*
 * Static analytics entry points whose bodies are all empty, so calls to init, initWithContext,
 * logEventCode, logEvent and flush return without recording anything.
 */
package com.tordania.pdfview.share.analytics;

import android.content.Context;

public class AnalyticsInitializer {
    public static void init() {
    }

    public static void initWithContext(Context context, String eventCode, boolean enabled) {
    }

    public static void logEventCode(String page, String eventCode, int resId) {
    }

    public static void logEvent(String eventCode, String source, String eventType) {
    }

    public static void flush() {
    }
}
