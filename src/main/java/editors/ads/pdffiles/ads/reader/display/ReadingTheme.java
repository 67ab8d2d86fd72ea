/*
 * Fixed reading color schemes, each a set of background, font and cursor colors plus an invert
 * flag and bitmap id; a mode bit picks one of five of them, and alpha rebuilds a color with a new
 * transparency.
 */
package editors.ads.pdffiles.ads.reader.display;

import android.graphics.Color;

public enum ReadingTheme {
    /**
     * Arguments are background, font and cursor color, invert flag and bitmap id; every constant
     * passes false and 0 for the last two.
     */
    DEFAULT(-1, -13421773, -16218128, false, 0),
    GRAY(-460552, -13421773, -16218128, false, 0),
    COWHIDE_YELLOW(-264471, -10075633, -1, false, 0),
    EYEPROTECTION_GREEN(-2888226, -12698307, -1, false, 0),
    NIGHT(-13553359, -6514020, -1, false, 0),
    DARK_BROWN(-9938353, -4152694, -1, false, 0),
    BLUE_GREEN(-8866626, -14919325, -1, false, 0),
    LIGHT_BLUE(-2234383, -13876899, -1, false, 0),
    DARK_BLUE(-13021587, -6050113, -1, false, 0),
    LIGHT_PINK(-534300, -5810835, -1, false, 0);

    /**
     * Modes are single bits, but getBGFromMode matches only exact values, so a combination such as
     * 3 gets DEFAULT.
     */
    public static final int BG_MODE_WHITE = 1;
    public static final int BG_MODE_GRAY = 2;
    public static final int BG_MODE_YELLOW = 4;
    public static final int BG_MODE_GREEN = 8;
    public static final int BG_MODE_NIGHT = 16;

    private boolean antiColor;
    private int bgColor;
    private int bmpId;
    private int cursorColor;
    private int fontColor;
    private float[] hsv;

    private ReadingTheme(int bg, int font, int cursor, boolean antiColor, int bmpId) {
        this.hsv = new float[3];
        this.bgColor = bg;
        this.fontColor = font;
        this.cursorColor = cursor;
        this.antiColor = antiColor;
        this.bmpId = bmpId;
    }

    public static ReadingTheme getBGFromMode(int bgMode) {
        ReadingTheme bg = DEFAULT;
        switch (bgMode) {
            case BG_MODE_WHITE:
                return DEFAULT;
            case BG_MODE_GRAY:
                return GRAY;
            case BG_MODE_YELLOW:
                return COWHIDE_YELLOW;
            case BG_MODE_GREEN:
                return EYEPROTECTION_GREEN;
            case BG_MODE_NIGHT:
                return NIGHT;
            default:
                // Reached for 0, negatives and combined bits; the five themes with no mode
                // constant can only be named directly.
                return bg;
        }
    }

    public int alpha(int alpha, int color) {
        // The result depends only on the arguments: the color goes to HSV in this constant's
        // reused three-float buffer, then back with the new alpha, so its own alpha is dropped.
        Color.colorToHSV(color, this.hsv);
        return Color.HSVToColor(alpha, this.hsv);
    }

    public boolean antiColor() {
        return this.antiColor;
    }

    public int getBackColor() {
        return this.bgColor;
    }

    public int getBmpId() {
        return this.bmpId;
    }

    public int getCursorColor() {
        return this.cursorColor;
    }

    public int getFontColor() {
        return this.fontColor;
    }

    public boolean isDefaultMode() {
        return this == DEFAULT;
    }

    public boolean isNightMode() {
        return this == NIGHT;
    }
}
