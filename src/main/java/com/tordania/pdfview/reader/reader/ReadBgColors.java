/*
 * Maps a reading background mode to the ARGB color that onDraw fills under the page: one fixed
 * color for the night mode and one for every other mode.
 */
package com.tordania.pdfview.reader.reader;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

// 读取背景颜色工具类 - 模式 16 与其余模式返回不同的背景颜色
public class ReadBgColors
{
    public static int getBgColor(int mode)
    {
        int color;
        if (mode == ReadingTheme.BG_MODE_NIGHT)
            color = -14211291;
        else {
            color = -1579033;
        }
        return color;
    }
}
