/*
 * Converts between SharedPreferences data and Bundles for the provider protocol, and carries
 * exceptions across it as plain Bundle entries. Requests name the key under "data_key" and a
 * fallback under "default_value", and replies put the outcome under "data_result". String sets
 * travel as ArrayList<String> because Bundle has no set type, so toArrayList and toStringSet
 * convert in each direction. errorBundle on the provider side and rethrowFromBundle on the caller
 * side form a pair.
 */
package com.tordania.pdfview.document.common.db.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import editors.ads.crypto.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BundleUtils {
    BundleUtils() {
    }

    /**
     * This is the package name plus ".preferences"; ChangeNotifier builds its notification URIs
     * from this base.
     */
    static String providerUri(Context context) {
        return String.format("content://%s.preferences", new Object[]{context.getPackageName()});
    }

    static void checkNotNull(Bundle bundle) {
        if (bundle == null) {
            throw new NullPointerException("Bundle is null!");
        }
    }

    /**
     * A null source gives an empty map. Null values are dropped, and ArrayLists become Sets again
     * so the map has the same shape as SharedPreferences.getAll.
     */
    static Map<String, ?> toMap(Bundle source) {
        Map<String, Object> map = new HashMap();
        if (source == null) {
            return map;
        }
        for (String key : source.keySet()) {
            Object value = source.get(key);
            if (value != null) {
                if (value instanceof ArrayList) {
                    map.put(key, toStringSet((ArrayList) value));
                } else {
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    /**
     * A null input returns null rather than an empty list; toStringSet below behaves the same way.
     */
    static ArrayList<String> toArrayList(Set<String> source) {
        if (source == null) {
            return null;
        }
        return new ArrayList(source);
    }

    static Set<String> toStringSet(ArrayList<String> source) {
        if (source == null) {
            return null;
        }
        return new HashSet(source);
    }

    /**
     * A null map returns the shared Bundle.EMPTY, which callers must not write into. Values of any
     * type other than the six listed, such as Double, are skipped silently.
     */
    static Bundle toBundle(Map<String, ?> map) {
        if (map == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            Object val = map.get(key);
            if (val != null) {
                if (val instanceof String) {
                    bundle.putString(key, (String) val);
                } else if (val instanceof Set) {
                    bundle.putStringArrayList(key, toArrayList((Set) val));
                } else if (val instanceof Integer) {
                    bundle.putInt(key, ((Integer) val).intValue());
                } else if (val instanceof Long) {
                    bundle.putLong(key, ((Long) val).longValue());
                } else if (val instanceof Float) {
                    bundle.putFloat(key, ((Float) val).floatValue());
                } else if (val instanceof Boolean) {
                    bundle.putBoolean(key, ((Boolean) val).booleanValue());
                }
            }
        }
        return bundle;
    }

    static String lastPathSegment(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // The key is the final path segment; a URI with no path segments throws
        // IndexOutOfBoundsException here.
        return segments.get(segments.size() - 1);
    }

    /**
     * Only the class name and message are sent, not the stack trace. A null throwable or null
     * message is replaced with "Unknown Exception!!!".
     */
    static Bundle errorBundle(Throwable t) {
        Bundle msg = new Bundle();
        msg.putBoolean("operation_has_exception", true);
        Throwable toSend = t;
        if (t == null) {
            toSend = new RuntimeException("Unknown Exception!!!");
        }
        msg.putString("exception_name", toSend.getClass().getName());
        String localizedMessage = "Unknown Exception!!!";
        msg.putString("exception_msg", toSend.getMessage() != null ? toSend.getMessage() : localizedMessage);
        return msg;
    }

    /**
     * This returns normally when the Bundle is null or lacks the error flag, and otherwise always
     * throws.
     */
    static void rethrowFromBundle(Bundle msg) {
        if (msg != null) {
            RuntimeException exception;
            if (msg.containsKey("operation_has_exception")) {
                String name = msg.getString("exception_name");
                String message = msg.getString("exception_msg");
                try {
                    // The exception is rebuilt reflectively through a public String constructor.
                    // For example, IllegalStateException("x") comes back as
                    // IllegalStateException("x"). A class that is missing, has no such
                    // constructor, or is not a RuntimeException (for example IOException) falls
                    // back to a generic RuntimeException, and the original message is lost.
                    Object instance = Class.forName(name).getConstructor(new Class[]{String.class}).newInstance(new Object[]{message});
                    if (!(instance instanceof RuntimeException)) {
                        instance = null;
                    }
                    exception = (RuntimeException) instance;
                } catch (Throwable t) {
                    exception = null;
                }
                if (exception == null) {
                    String msgunk = "Unknown Exception!!!";
                    exception = new RuntimeException(msgunk);
                }
                throw exception;
            }
        }
    }

    static Bundle handleContains(SharedPreferences prefs, Bundle args) {
        // A missing data_key gives a null key, so the reply is whatever contains(null) reports.
        String key = args.getString("data_key");
        Bundle msg = new Bundle(1);
        msg.putBoolean("data_result", prefs.contains(key));
        return msg;
    }

    static Bundle handleGetAll(SharedPreferences prefs) {
        return toBundle(prefs.getAll());
    }

    /**
     * If default_value is absent, the Bundle getters supply 0, 0L, 0f, false or null as the
     * default. An unrecognized method returns a Bundle with no data_result.
     */
    static Bundle handleGet(SharedPreferences prefs, String method, Bundle args) {
        String key = args.getString("data_key");
        Bundle msg = new Bundle(1);
        if ("getString".equals(method)) {
            msg.putString("data_result", prefs.getString(key, args.getString("default_value")));
        } else if ("getStringSet".equals(method)) {
            // The default list is turned into a set for the lookup, and the stored set is turned
            // back into a list for the reply.
            msg.putStringArrayList("data_result", toArrayList(prefs.getStringSet(key, toStringSet(args.getStringArrayList("default_value")))));
        } else if ("getInt".equals(method)) {
            msg.putInt("data_result", prefs.getInt(key, args.getInt("default_value")));
        } else if ("getLong".equals(method)) {
            msg.putLong("data_result", prefs.getLong(key, args.getLong("default_value")));
        } else if ("getFloat".equals(method)) {
            msg.putFloat("data_result", prefs.getFloat(key, args.getFloat("default_value")));
        } else if ("getBoolean".equals(method)) {
            msg.putBoolean("data_result", prefs.getBoolean(key, args.getBoolean("default_value")));
        }
        return msg;
    }

    static Bundle handleWrite(SharedPreferences prefs, Bundle args, boolean clear, boolean apply) {
        SharedPreferences.Editor editor = prefs.edit();
        // When clear is set, the clear is recorded on the same editor as the puts below, so the
        // arguments end up as the file's only contents.
        if (clear) {
            editor.clear();
        }
        for (String key : args.keySet()) {
            Object val = args.get(key);
            // A key mapped to null in the arguments removes that preference; values of unsupported
            // types are ignored.
            if (val == null) {
                editor.remove(key);
            } else if (val instanceof String) {
                editor.putString(key, (String) val);
            } else if (val instanceof ArrayList) {
                editor.putStringSet(key, toStringSet((ArrayList) val));
            } else if (val instanceof Integer) {
                editor.putInt(key, ((Integer) val).intValue());
            } else if (val instanceof Long) {
                editor.putLong(key, ((Long) val).longValue());
            } else if (val instanceof Float) {
                editor.putFloat(key, ((Float) val).floatValue());
            } else if (val instanceof Boolean) {
                editor.putBoolean(key, ((Boolean) val).booleanValue());
            }
        }
        Bundle msg = new Bundle(1);
        // apply gives no result, so the reply is always true; commit reports whether the write
        // actually succeeded.
        if (apply) {
            editor.apply();
            msg.putBoolean("data_result", true);
        } else {
            msg.putBoolean("data_result", editor.commit());
        }
        return msg;
    }

    static void logError(Throwable t) {
        // Anything thrown while logging is swallowed, so logging never breaks the path that called
        // it.
        try {
            Logger.logDebug("KSharedPreferences", "KSP error, fallback: " + t.getMessage(), t);
        }catch(Throwable t2){}
    }
}
