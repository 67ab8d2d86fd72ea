package com.tordania.pdfview.share.util;

import android.view.KeyEvent;

/**
 * Maps a key event to the text it types on a US-style layout, using Android KeyEvent key codes and
 * meta-state bits. Keys not listed give an empty string, never null.
 */
public class KeyEventCharMapper {
    public static String toCharacter(KeyEvent event) {
        // Stays empty for every key not listed below, and the default branch returns it.
        String text = "";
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
                    text = "a";
                } else {
                    text = "A";
                }
                return text;
            case 30:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "b";
                } else {
                    text = "B";
                }
                return text;
            case 31:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "c";
                } else {
                    text = "C";
                }
                return text;
            case 32:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "d";
                } else {
                    text = "D";
                }
                return text;
            case 33:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "e";
                } else {
                    text = "E";
                }
                return text;
            case 34:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "f";
                } else {
                    text = "F";
                }
                return text;
            case 35:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "g";
                } else {
                    text = "G";
                }
                return text;
            case 36:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "h";
                } else {
                    text = "H";
                }
                return text;
            case 37:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "i";
                } else {
                    text = "I";
                }
                return text;
            case 38:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "j";
                } else {
                    text = "J";
                }
                return text;
            case 39:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "k";
                } else {
                    text = "K";
                }
                return text;
            case 40:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "l";
                } else {
                    text = "L";
                }
                return text;
            case 41:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "m";
                } else {
                    text = "M";
                }
                return text;
            case 42:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "n";
                } else {
                    text = "N";
                }
                return text;
            case 43:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "o";
                } else {
                    text = "O";
                }
                return text;
            case 44:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "p";
                } else {
                    text = "P";
                }
                return text;
            case 45:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "q";
                } else {
                    text = "Q";
                }
                return text;
            case 46:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "r";
                } else {
                    text = "R";
                }
                return text;
            case 47:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "s";
                } else {
                    text = "S";
                }
                return text;
            case 48:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "t";
                } else {
                    text = "T";
                }
                return text;
            case 49:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "u";
                } else {
                    text = "U";
                }
                return text;
            case 50:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "v";
                } else {
                    text = "V";
                }
                return text;
            case 51:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "w";
                } else {
                    text = "W";
                }
                return text;
            case 52:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "x";
                } else {
                    text = "X";
                }
                return text;
            case 53:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "y";
                } else {
                    text = "Y";
                }
                return text;
            case 54:
                if (!(event.getMetaState() == 1 || event.getMetaState() == 1048576)) {
                    text = "z";
                } else {
                    text = "Z";
                }
                return text;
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
                return text;
        }
    }
}
