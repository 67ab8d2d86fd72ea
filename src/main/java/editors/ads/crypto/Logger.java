/*
 * Static front for SLF4J. Every method checks one shared enabled flag, which is off by default,
 * and sends nothing while it is off. Each call gets a logger named by its tag, and a null or empty
 * tag becomes "KSLog". The short names (error, warn, w, info, debug, d, log) pass straight to the
 * matching logError, logWarn, logInfo or logDebug overload. log maps to debug level and verbose
 * maps to trace.
 */
package editors.ads.crypto;

import android.text.TextUtils;

import org.slf4j.LoggerFactory;

public class Logger {
	/**
	 * Shared by every method and changed only through setEnabled or setDebug.
	 */
	private static boolean enabled = false;

	/**
	 * 设置是否打印log.默认不输出.需要手动设置true才能输出.
	 */
	public static void setEnabled(boolean v) {
		enabled = v;
	}

	public static void logError(String tag, String msg) {
		tag = tagOrDefault(tag);

		if (enabled)
			LoggerFactory.getLogger(tag).error(msg);
	}

	public static void logInfo(String tag, String msg) {
		tag = tagOrDefault(tag);
		if (enabled)
			LoggerFactory.getLogger(tag).info(msg);
	}

	public static void logWarn(String tag, String msg) {
		tag = tagOrDefault(tag);
		if (enabled)
			LoggerFactory.getLogger(tag).warn(msg);
	}

	private static String tagOrDefault(String tag) {
		// Null and empty tags both become "KSLog", so callers can pass null.
		return TextUtils.isEmpty(tag) ? "KSLog" : tag;
	}

	public static void logDebug(String tag, String msg) {
		tag = tagOrDefault(tag);
		if (enabled)
			LoggerFactory.getLogger(tag).debug(msg);
	}

	public static void logError(String tag, String msg, Throwable exce) {
		tag = tagOrDefault(tag);
		if (enabled)
			LoggerFactory.getLogger(tag).error(msg, exce);
	}

	public static void logWarn(String tag, String msg, Throwable exce) {
		tag = tagOrDefault(tag);
		if (enabled)
			LoggerFactory.getLogger(tag).warn(msg, exce);
	}

	public static void logDebug(String tag, String msg, Throwable exce) {
		tag = tagOrDefault(tag);
		if (enabled)
			LoggerFactory.getLogger(tag).debug(msg, exce);
	}

	public static void logWarn(String tag, Throwable exce) {
		tag = tagOrDefault(tag);
		// The exception's message is used as the log text and may be null.
		if (enabled)
			LoggerFactory.getLogger(tag).warn(exce.getMessage(), exce);
	}

	/** Same switch as setEnabled. */
	public static void setDebug(boolean v) {
		setEnabled(v);
	}

	public static void error(String tag, String msg) {
		logError(tag, msg);
	}

	public static void error(String tag, String msg, Throwable exce) {
		logError(tag, msg, exce);
	}

	public static void warn(String tag, String msg) {
		logWarn(tag, msg);
	}

	public static void warn(String tag, String msg, Throwable exce) {
		logWarn(tag, msg, exce);
	}

	public static void w(String tag, String msg) {
		logWarn(tag, msg);
	}

	public static void info(String tag, String msg) {
		logInfo(tag, msg);
	}

	/**
	 * Logs at info level, using the exception's message as the text.
	 */
	public static void info(String tag, Throwable exce) {
		if (enabled)
			LoggerFactory.getLogger(tagOrDefault(tag)).info(exce.getMessage(), exce);
	}

	public static void debug(String tag, String msg) {
		logDebug(tag, msg);
	}

	/** As in logWarn(tag, exce), the exception's message becomes the log message. */
	public static void debug(String tag, Throwable exce) {
		if (enabled)
			LoggerFactory.getLogger(tagOrDefault(tag)).debug(exce.getMessage(), exce);
	}

	public static void d(String tag, String msg) {
		logDebug(tag, msg);
	}

	public static void log(String tag, String msg) {
		logDebug(tag, msg);
	}

	public static void log(String tag, String msg, Throwable exce) {
		logDebug(tag, msg, exce);
	}

	public static void verbose(String tag, String msg) {
		// The only method that logs at SLF4J trace level.
		if (enabled)
			LoggerFactory.getLogger(tagOrDefault(tag)).trace(msg);
	}
}
