/*
 * Null-check and reference helpers. The requireNonNull variants throw NullPointerException on null
 * and otherwise return their argument, so they can sit inside an assignment. checkNotNull forwards
 * to them, and getOrNull forwards to getReferent.
 */
package com.tordania.pdfview.share.util;

import java.lang.ref.Reference;

public final class Preconditions {

    public static boolean isEqual(Object a, Object b) {
        // Returns true when both are the same reference, including when both are null. Otherwise a
        // null a gives false, and a.equals(b) decides the rest.
        return a == b || a != null && a.equals(b);
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    public static <T> T requireNonNullWithMessage(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }

    public static <T> T checkNotNull(T obj) {
        return requireNonNull(obj);
    }

    public static <T> T checkNotNull(T obj, String message) {
        return requireNonNullWithMessage(obj, message);
    }

    public static <T> T getOrNull(Reference<T> ref) {
        return getReferent(ref);
    }

    /**
     * Get the referent
     * @return null if ref is null or referent is null
     */
    public static <T> T getReferent(Reference<T> ref) {
        // A null reference object gives null, the same result as a cleared referent.
        if (ref == null) return null;

        if (ref.get() == null) {
            return null;
        } else {
            return ref.get();
        }
    }
}
