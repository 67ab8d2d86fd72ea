/*
 * Turns a key event into the text that key would type, choosing the result from the key code and,
 * for digits, letters and the grave key, from the whole meta state. Each case returns at once, so
 * cases never fall through into one another. Letters build their result in the local text, while
 * other cases return a literal. A key code with no case gets an empty string back, so callers can
 * append the result without a null check.
 */
package com.tordania.pdfview.share.util;

import android.view.KeyEvent;

public class KeyEventCharMapper {
    /**
     * The event must not be null because its key code is read first. Results are single
     * characters, except TAB, which gives four spaces, and unmapped codes, which give "".
     */
    public static String toCharacter(KeyEvent event) {
        // The empty string set here is what the default branch returns. Only the letter cases
        // overwrite it.
        String text = "";
        switch (event.getKeyCode()) {
            // Only a meta state of META_SHIFT_ON alone gives the shifted symbol. Any other set of meta
            // bits gives the digit.
            case KeyEvent.KEYCODE_0:
                // The test is equality with the whole meta state, not a bit test. META_SHIFT_ON
                // alone gives ")", but META_SHIFT_ON together with META_SHIFT_LEFT_ON is a
                // different value and gives "0".
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return ")";
                }
                return "0";
            case KeyEvent.KEYCODE_1:
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "!";
                }
                return "1";
            case KeyEvent.KEYCODE_2:
                // Shift with 2 gives "@", the same string that KEYCODE_AT returns further down.
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "@";
                }
                return "2";
            case KeyEvent.KEYCODE_3:
                // Shift with 3 gives "#", the same string that KEYCODE_POUND returns.
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "#";
                }
                return "3";
            case KeyEvent.KEYCODE_4:
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "$";
                }
                return "4";
            case KeyEvent.KEYCODE_5:
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "%";
                }
                return "5";
            case KeyEvent.KEYCODE_6:
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "^";
                }
                return "6";
            case KeyEvent.KEYCODE_7:
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "&";
                }
                return "7";
            case KeyEvent.KEYCODE_8:
                // Shift with 8 gives "*", the same string that KEYCODE_STAR returns.
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "*";
                }
                return "8";
            case KeyEvent.KEYCODE_9:
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "(";
                }
                return "9";
            // They ignore the meta state.
            case KeyEvent.KEYCODE_STAR:
                // STAR and POUND return the same string whether or not Shift or Caps Lock is on.
                return "*";
            case KeyEvent.KEYCODE_POUND:
                return "#";
            // Uppercase needs a meta state of exactly META_SHIFT_ON or exactly META_CAPS_LOCK_ON.
            // Both together give lowercase.
            case KeyEvent.KEYCODE_A:
                // Trace of the condition: META_SHIFT_ON alone gives "A" and META_CAPS_LOCK_ON
                // alone gives "A". META_SHIFT_ON with META_CAPS_LOCK_ON matches neither value, so
                // it gives "a", and so does a state of 0.
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "a";
                } else {
                    text = "A";
                }
                // The letter cases from A to Z all repeat this pattern and differ only in the two
                // strings.
                return text;
            case KeyEvent.KEYCODE_B:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "b";
                } else {
                    text = "B";
                }
                return text;
            case KeyEvent.KEYCODE_C:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "c";
                } else {
                    text = "C";
                }
                return text;
            case KeyEvent.KEYCODE_D:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "d";
                } else {
                    text = "D";
                }
                return text;
            case KeyEvent.KEYCODE_E:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "e";
                } else {
                    text = "E";
                }
                return text;
            case KeyEvent.KEYCODE_F:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "f";
                } else {
                    text = "F";
                }
                return text;
            case KeyEvent.KEYCODE_G:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "g";
                } else {
                    text = "G";
                }
                return text;
            case KeyEvent.KEYCODE_H:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "h";
                } else {
                    text = "H";
                }
                return text;
            case KeyEvent.KEYCODE_I:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "i";
                } else {
                    text = "I";
                }
                return text;
            case KeyEvent.KEYCODE_J:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "j";
                } else {
                    text = "J";
                }
                return text;
            case KeyEvent.KEYCODE_K:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "k";
                } else {
                    text = "K";
                }
                return text;
            case KeyEvent.KEYCODE_L:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "l";
                } else {
                    text = "L";
                }
                return text;
            case KeyEvent.KEYCODE_M:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "m";
                } else {
                    text = "M";
                }
                return text;
            case KeyEvent.KEYCODE_N:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "n";
                } else {
                    text = "N";
                }
                return text;
            case KeyEvent.KEYCODE_O:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "o";
                } else {
                    text = "O";
                }
                return text;
            case KeyEvent.KEYCODE_P:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "p";
                } else {
                    text = "P";
                }
                return text;
            case KeyEvent.KEYCODE_Q:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "q";
                } else {
                    text = "Q";
                }
                return text;
            case KeyEvent.KEYCODE_R:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "r";
                } else {
                    text = "R";
                }
                return text;
            case KeyEvent.KEYCODE_S:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "s";
                } else {
                    text = "S";
                }
                return text;
            case KeyEvent.KEYCODE_T:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "t";
                } else {
                    text = "T";
                }
                return text;
            case KeyEvent.KEYCODE_U:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "u";
                } else {
                    text = "U";
                }
                return text;
            case KeyEvent.KEYCODE_V:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "v";
                } else {
                    text = "V";
                }
                return text;
            case KeyEvent.KEYCODE_W:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "w";
                } else {
                    text = "W";
                }
                return text;
            case KeyEvent.KEYCODE_X:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "x";
                } else {
                    text = "X";
                }
                return text;
            case KeyEvent.KEYCODE_Y:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "y";
                } else {
                    text = "Y";
                }
                return text;
            case KeyEvent.KEYCODE_Z:
                if (!(event.getMetaState() == KeyEvent.META_SHIFT_ON || event.getMetaState() == KeyEvent.META_CAPS_LOCK_ON)) {
                    text = "z";
                } else {
                    text = "Z";
                }
                return text;
            // Comma and period have no shifted form here, so Shift with either still returns the
            // plain symbol.
            case KeyEvent.KEYCODE_COMMA:
                return ",";
            case KeyEvent.KEYCODE_PERIOD:
                return ".";
            case KeyEvent.KEYCODE_TAB:
                // TAB gives four space characters, not "\t", so the text that is inserted has
                // length 4.
                return "    ";
            case KeyEvent.KEYCODE_SPACE:
                // SPACE gives one space and ignores the meta state.
                return " ";
            // KEYCODE_GRAVE: only a meta state of META_SHIFT_ON alone gives the tilde.
            case KeyEvent.KEYCODE_GRAVE:
                // Shift together with Caps Lock, or a left or right shift bit, is not equal to
                // META_SHIFT_ON, so it gives the backtick.
                if (event.getMetaState() == KeyEvent.META_SHIFT_ON) {
                    return "~";
                }
                return "`";
            // Minus, equals, the brackets, backslash, semicolon, apostrophe and slash do not look
            // at the meta state. Shift with any of them returns the same unshifted symbol.
            case KeyEvent.KEYCODE_MINUS:
                return "-";
            case KeyEvent.KEYCODE_EQUALS:
                return "=";
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                return "[";
            case KeyEvent.KEYCODE_RIGHT_BRACKET:
                return "]";
            case KeyEvent.KEYCODE_BACKSLASH:
                // The Java literal "\\" is a single backslash character.
                return "\\";
            case KeyEvent.KEYCODE_SEMICOLON:
                return ";";
            case KeyEvent.KEYCODE_APOSTROPHE:
                return "'";
            case KeyEvent.KEYCODE_SLASH:
                return "/";
            case KeyEvent.KEYCODE_AT:
                // KEYCODE_AT is its own key code and gives "@" with any meta state.
                return "@";
            // KEYCODE_PLUS has its own code. Shift with KEYCODE_EQUALS still returns "=".
            case KeyEvent.KEYCODE_PLUS:
                return "+";
            default:
                // Every case above returns, so text is still "" when this branch runs. Codes with
                // no case, such as ENTER, DEL or the numpad digits, therefore give an empty
                // string.
                return text;
        }
    }
}
