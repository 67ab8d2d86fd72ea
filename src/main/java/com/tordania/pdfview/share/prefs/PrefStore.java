/*
 * Reads and writes typed values in one fixed private preferences file, choosing the accessor from
 * the runtime type of the value or default. Each put, remove and clear commits synchronously
 * through a single editor created in the constructor.
 */
package com.tordania.pdfview.share.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import editors.ads.crypto.Logger;

/**
 * Typed access to one named preferences file.
 */
public class PrefStore {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	/**
	 * With a null context both fields stay null, and put then does nothing.
	 */
	public PrefStore(Context context) {
		if (context != null) {
			prefs = context.getSharedPreferences("wps_pdf_shared", Context.MODE_PRIVATE);
			editor = prefs.edit();
		}
	}

	/**
	 * The default's type selects the getter, e.g. get(k, 5) reads an int and returns 5 when k is
	 * absent; any other default, including null, reads a string whose default is null.
	 */
	public Object get(String key, Object defObject) {
		if (defObject instanceof String) {
			return prefs.getString(key, (String) defObject);
		} else if (defObject instanceof Integer) {
			return prefs.getInt(key, (Integer) defObject);

		} else if (defObject instanceof Boolean) {
			return prefs.getBoolean(key, (Boolean) defObject);
		} else if (defObject instanceof Float) {
			return prefs.getFloat(key, (Float) defObject);
		} else if (defObject instanceof Long) {
			return prefs.getLong(key, (Long) defObject);
		} else {
			return prefs.getString(key, null);
		}
	}

	public void put(String key, Object object) {
		if (editor == null) {
			return;
		}

		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);

		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if (object != null) {
			editor.putString(key, object.toString());
		}
		if (editor != null) {
			boolean result = editor.commit();
			Logger.logError("SharedPreferencesHelper", "logIn()> result = " + result);
		}
	}

	public void remove(String key) {
		this.editor.remove(key);
		this.editor.commit();
	}

	public void clear() {
		this.editor.clear();
		this.editor.commit();
	}
}
