/*
 * Four integer state constants, STATE_NONE through STATE_THIRD, valued zero to three.
 */
package com.tordania.pdfview.user;

public class UserConstants {
    public static final int STATE_NONE = 0;
    public static final int STATE_FIRST = 1;

    public static final int STATE_SECOND = 2;

    public static final int STATE_THIRD = 3;
}
