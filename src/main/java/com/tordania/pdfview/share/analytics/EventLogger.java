/*
 * Analytics helpers that wrap values in a Bundle and hand them to logBundle, which is empty here,
 * so no event is sent anywhere. A per-key stopwatch built on SystemClock.uptimeMillis sits
 * alongside: recordStart stores a start time, pause saves a running total, and stop adds the two,
 * clears the key and can log the result. Timer state lives in two static maps that are created on
 * first use and guarded by the class lock.
 */
package com.tordania.pdfview.share.analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.tordania.pdfview.share.BaseApplication;

import java.util.LinkedHashMap;
import java.util.Locale;

public class EventLogger {
    public static boolean enabled = false;

    // Analytics setup is disabled in this build.
    public static void configure(Context context, boolean isRootedDevice) {
    }


    private static boolean isEnabled() {
        return false;
    }

    // Events are not reported anywhere in this build.
    public static void logBundle(String eventName, Bundle bundle) {
    }

    /**
     * Puts the single key and value into a fresh Bundle, so what happens to the event depends
     * entirely on logBundle.
     */
    public static void logEvent(String eventName, String keyName, String keyValue) {
        Bundle bundle = new Bundle();
        bundle.putString(keyName, keyValue);
        logBundle(eventName, bundle);
    }

    public static void logEventWithResource(String eventName, String keyName, int resId) {
        // The string is looked up through the application instance, so BaseApplication must
        // already be set up.
        logEvent(eventName, keyName, BaseApplication.getInstance().getString(resId));
    }

    /**
     * A timer is identified by its event name and key together. Two separate instances holding
     * equal strings reach the same map entry, and a null field throws in equals or hashCode.
     */
    public static class TimerKey {
        public TimerKey(String event, String k) {
            eventName = event;
            key = k;
        }

        public String eventName;
        public String key;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof TimerKey)) {
                return false;
            }
            TimerKey e = (TimerKey) o;
            return e.eventName.equals(eventName) && e.key.equals(key);
        }

        @Override
        public int hashCode() {
            // Adding the two hashes keeps equal keys on equal hashes. A pair with the name and key
            // swapped gets the same hash but still compares unequal.
            return eventName.hashCode() + key.hashCode();
        }
    }

    /**
     * Stays null until recordStart or pause first runs.
     */
    private static LinkedHashMap<TimerKey, Long> startTimes = null;
    private static LinkedHashMap<TimerKey, Long> pausedTimes = null;

    public static synchronized void recordStart(TimerKey eventAndKey) {
        if (startTimes == null) {
            startTimes = new LinkedHashMap<EventLogger.TimerKey, Long>();
        }

        startTimes.put(eventAndKey, SystemClock.uptimeMillis());
    }

    /**
     * Returns 0 without logging if no timer was ever started. Otherwise it adds now minus the
     * start time (0 if the key is missing) to any saved pause total. For example, a start at 1000,
     * a stop at 1800 and 300 saved gives 1100.
     */
    public static synchronized long stop(TimerKey eventAndKey, boolean record) {
        if (startTimes == null) {
            return 0;
        }

        Long additionalTimePaused = 0L;
        Long elapsedTime = 0L;
        Long startTime = startTimes.get(eventAndKey);
        if (null != startTime) {
            elapsedTime = SystemClock.uptimeMillis() - startTime;
            startTimes.remove(eventAndKey);
        }

        if (pausedTimes != null) {
            Long pausedTime = pausedTimes.get(eventAndKey);
            if (null != pausedTime) {
                additionalTimePaused = pausedTime;

                elapsedTime = elapsedTime + additionalTimePaused;
                pausedTimes.remove(eventAndKey);
            }
        }

        // Logs the total as a long under the timer's key name.
        if (record) {
            Bundle bundle = new Bundle();
            bundle.putLong(eventAndKey.key, elapsedTime);
            logBundle(eventAndKey.eventName, bundle);
        }

        return elapsedTime;
    }

    /**
     * Saves the time since start plus any earlier saved total, replacing the old entry and leaving
     * the start entry in place. Nothing is saved when the sum is 0, as for a key that was never
     * started.
     */
    public static synchronized void pause(TimerKey eventAndKey) {
        Long additionalTimePaused = 0L;
        Long elapsedTime = 0L;
        Long startTime = startTimes != null ? startTimes.get(eventAndKey) : null;
        if (null != startTime) {
            elapsedTime = SystemClock.uptimeMillis() - startTime;
            elapsedTime = elapsedTime + additionalTimePaused;
        }

        if (pausedTimes != null) {
            Long pausedTime = pausedTimes.get(eventAndKey);
            if (null != pausedTime) {
                additionalTimePaused = pausedTime;

                elapsedTime = elapsedTime + additionalTimePaused;
            }
        }

        if (pausedTimes == null) {
            pausedTimes = new LinkedHashMap<TimerKey, Long>();
        }

        if (elapsedTime > 0) {
            pausedTimes.put(eventAndKey, elapsedTime);
        }
    }

    public static String formatString(int resourceId, Object... formatArguments) {
        // Formats using the device's default locale, which affects numbers and similar output.
        return String.format(Locale.getDefault(),
                BaseApplication.getInstance().getResources().getString(resourceId), formatArguments);
    }

    /**
     * Adds nothing to TimerKey. Because equals checks instanceof TimerKey, a TimedEvent and an
     * EventKey with the same strings count as equal.
     */
    public static class TimedEvent extends TimerKey {
        public TimedEvent(String event, String k) {
            super(event, k);
        }
    }

    public static class EventKey extends TimerKey {
        public EventKey(String event, String k) {
            super(event, k);
        }
    }
}
