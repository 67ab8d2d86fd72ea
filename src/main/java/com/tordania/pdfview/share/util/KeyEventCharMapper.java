package com.tordania.pdfview.share.util;

import android.view.KeyEvent;

/**
 * Maps a key event to the text it types on a US-style layout, using Android KeyEvent key codes and
 * meta-state bits. Keys not listed give an empty string, never null.
 */
public class KeyEventCharMapper {
    public static String toCharacter(KeyEvent event) {
        // Stays empty for every key not listed below, and the default branch returns it.
        String str = "";
        switch (event.getKeyCode()) {
            // Codes 7 to 16 are KEYCODE_0 to KEYCODE_9. Only a meta state of exactly 1
            // (META_SHIFT_ON alone) gives the shifted symbol. Any other set of meta bits gives the
            // digit.
            case 7:
                if (event.getMetaState() == 1) {
                    return ")";
                }
                return "0";
            case 8:
                if (event.getMetaState() == 1) {
                    return "!";
                }
                return "1";
            case 9:
                if (event.getMetaState() == 1) {
                    return "@";
                }
                return "2";
            case 10:
                if (event.getMetaState() == 1) {
                    return "#";
                }
                return "3";
            case 11:
                if (event.getMetaState() == 1) {
                    return "$";
                }
                return "4";
            case 12:
                if (event.getMetaState() == 1) {
                    return "%";
                }
                return "5";
            case 13:
                if (event.getMetaState() == 1) {
                    return "^";
                }
                return "6";
            case 14:
                if (event.getMetaState() == 1) {
                    return "&";
                }
                return "7";
            case 15:
                if (event.getMetaState() == 1) {
                    return "*";
                }
                return "8";
            case 16:
                if (event.getMetaState() == 1) {
                    return "(";
                }
                return "9";
            // 17 and 18 are KEYCODE_STAR and KEYCODE_POUND. They ignore the meta state.
            case 17:
                return "*";
            case 18:
                return "#";
            // Codes 29 to 54 are KEYCODE_A to KEYCODE_Z. Uppercase needs a meta state of exactly 1
            // (shift) or exactly 1048576 (META_CAPS_LOCK_ON, 0x100000). Both together, 1048577,
            // give lowercase.
            case 29:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "a";
                } else {
                    str = "A";
                }
                return str;
            case 30:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "b";
                } else {
                    str = "B";
                }
                return str;
            case 31:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "c";
                } else {
                    str = "C";
                }
                return str;
            case 32:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "d";
                } else {
                    str = "D";
                }
                return str;
            case 33:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "e";
                } else {
                    str = "E";
                }
                return str;
            case 34:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "f";
                } else {
                    str = "F";
                }
                return str;
            case 35:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "g";
                } else {
                    str = "G";
                }
                return str;
            case 36:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "h";
                } else {
                    str = "H";
                }
                return str;
            case 37:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "i";
                } else {
                    str = "I";
                }
                return str;
            case 38:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "j";
                } else {
                    str = "J";
                }
                return str;
            case 39:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "k";
                } else {
                    str = "K";
                }
                return str;
            case 40:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "l";
                } else {
                    str = "L";
                }
                return str;
            case 41:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "m";
                } else {
                    str = "M";
                }
                return str;
            case 42:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "n";
                } else {
                    str = "N";
                }
                return str;
            case 43:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "o";
                } else {
                    str = "O";
                }
                return str;
            case 44:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "p";
                } else {
                    str = "P";
                }
                return str;
            case 45:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "q";
                } else {
                    str = "Q";
                }
                return str;
            case 46:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "r";
                } else {
                    str = "R";
                }
                return str;
            case 47:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "s";
                } else {
                    str = "S";
                }
                return str;
            case 48:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "t";
                } else {
                    str = "T";
                }
                return str;
            case 49:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "u";
                } else {
                    str = "U";
                }
                return str;
            case 50:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "v";
                } else {
                    str = "V";
                }
                return str;
            case 51:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "w";
                } else {
                    str = "W";
                }
                return str;
            case 52:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "x";
                } else {
                    str = "X";
                }
                return str;
            case 53:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "y";
                } else {
                    str = "Y";
                }
                return str;
            case 54:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    str = "z";
                } else {
                    str = "Z";
                }
                return str;
            // From here on, punctuation ignores the meta state, so shift with comma still returns
            // ",".
            case 55:
                return ",";
            case 56:
                return ".";
            // KEYCODE_TAB becomes four spaces, not a tab character.
            case 61:
                return "    ";
            case 62:
                return " ";
            // KEYCODE_GRAVE: only a meta state of exactly 1 gives the tilde.
            case 68:
                if (event.getMetaState() == 1) {
                    return "~";
                }
                return "`";
            case 69:
                return "-";
            case 70:
                return "=";
            case 71:
                return "[";
            case 72:
                return "]";
            case 73:
                return "\\";
            case 74:
                return ";";
            case 75:
                return "'";
            case 76:
                return "/";
            case 77:
                return "@";
            // KEYCODE_PLUS (81) has its own code. Shift with KEYCODE_EQUALS still returns "=".
            case 81:
                return "+";
            // Covers 0 (KEYCODE_UNKNOWN) and every code not listed above.
            default:
                return str;
        }
    }
}
