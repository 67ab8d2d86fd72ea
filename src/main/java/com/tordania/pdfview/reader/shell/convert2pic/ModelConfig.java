/*
 * Parallel lookup tables of resource ids for the picture styles, all indexed by the same style
 * position. Index 0 is the none style: it holds 0 in the three image tables and real colors in the
 * color tables. Indices 1 to 4 each map to a thumbnail, top image, bottom image, theme color and
 * card text color. The thumbnail table's length sets how many styles the picker shows, and the
 * other tables are read with the same position. The word table has only two entries and is not
 * indexed by style.
 */
package com.tordania.pdfview.reader.shell.convert2pic;

import com.tordania.pdfview.reader.R;

public class ModelConfig {

    /**
     * A mutable static value. The style adapter marks the item at this position as selected the
     * first time it binds it.
     */
    public static int defaultIndex = 0;

    /**
     * Its length (5) is the style count, so the other style tables need at least this many
     * entries.
     */
    private static final int[] thumbnailRes = {
            0,
            R.drawable.pdf_convert_pic_chart_thumbnail,
            R.drawable.pdf_convert_pic_dark_thumbnail,
            R.drawable.pdf_convert_pic_lover_thumbnail,
            R.drawable.pdf_convert_pic_rainbow_thumbnail
    };

    private static final int[] topImageRes = {
            0,
            R.drawable.pdf_convert_pic_chart_top,
            R.drawable.pdf_convert_pic_dark_top,
            R.drawable.pdf_convert_pic_lover_top,
            R.drawable.pdf_convert_pic_rainbow_top
    };

    private static final int[] bottomImageRes = {
            0,
            R.drawable.pdf_convert_pic_chart_bottom,
            R.drawable.pdf_convert_pic_dark_bottom,
            R.drawable.pdf_convert_pic_lover_bottom,
            R.drawable.pdf_convert_pic_rainbow_bottom
    };

    /**
     * Unlike the image tables, index 0 here holds a real color, so the none style still gets a
     * theme color.
     */
    private static final int[] colorRes = {
            R.color.pdf_convert_pic_default,
            R.color.pdf_convert_pic_chart,
            R.color.pdf_convert_pic_dark,
            R.color.pdf_convert_pic_lover,
            R.color.pdf_convert_pic_rainbow
    };

    private static final int[] bottomTextColorRes = {
            R.color.pdf_convert_pic_bottom_card_text_color,
            R.color.pdf_convert_pic_bottom_card_text_color_chart,
            R.color.pdf_convert_pic_bottom_card_text_color_dark,
            R.color.pdf_convert_pic_bottom_card_text_color_lover,
            R.color.pdf_convert_pic_bottom_card_text_color_rainbow
    };

    /**
     * The two bottom card words. This table is not indexed by style position.
     */
    private static final int[] wordRes = {
            R.string.pdf_convert_pic_bottom_card_word_1st,
            R.string.pdf_convert_pic_bottom_card_word_2nd
    };

    /**
     * Each getter returns the shared static array itself, so any caller that writes into it
     * changes the table for every other caller.
     */
    public static int[] getColorRes() {
        return colorRes;
    }

    public static int[] getBottomTextColorRes() {
        return bottomTextColorRes;
    }

    public static int[] getWordRes() {
        return wordRes;
    }

    /**
     * Matches the 0 entries that index 0 holds in the image tables.
     */
    public static int getNoneIndex() {
        return 0;
    }

    public static int[] getThumbnailRes() {
        return thumbnailRes;
    }

    public static int[] getBottomImageRes() {
        return bottomImageRes;
    }

    public static int[] getTopImageRes() {
        return topImageRes;
    }

}
