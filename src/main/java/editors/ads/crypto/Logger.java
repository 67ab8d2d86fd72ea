package editors.ads.crypto;

import android.text.TextUtils;

import org.slf4j.LoggerFactory;

public class Logger {
	/**
	 * Shared by all callers; while false every log method returns without output.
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

	/**
	 * Null or empty tags fall back to "KSLog".
	 */
	private static String tagOrDefault(String tag) {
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

	/**
	 * The exception's own message becomes the log message.
	 */
	public static void logWarn(String tag, Throwable exce) {
		tag = tagOrDefault(tag);
		if (enabled)
			LoggerFactory.getLogger(tag).warn(exce.getMessage(), exce);
	}
}
