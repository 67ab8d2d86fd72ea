/*
 * Keeps a single native render option object, created once when the class loads, and rewrites it
 * from a ReadingTheme each time a handle is requested. Because every caller shares that one
 * handle, native rendering sees whichever settings were applied last.
 */
package cn.norvavio.moffice.pdf.core.reflow;

import editors.ads.pdffiles.ads.cache.NativeHandles;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

class PDFPageReflowOption
{
    private static PDFPageReflowOption INSTANCE = new PDFPageReflowOption();

    private long handle;

    private PDFPageReflowOption()
    {
        Long handle = NativeHandles.zeroLong();
        native_create(handle);
        this.handle = handle;
    }

    static synchronized long getOptionHandle(ReadingTheme theme)
    {
        INSTANCE.applyOptions(theme.antiColor(), theme.isNightMode(), theme.getBackColor(), theme.getFontColor());
        return INSTANCE.handle;
    }

    private void applyOptions(boolean bAnti, boolean bInvert, int backColor, int fontColor)
    {
        native_set(handle, bAnti, bInvert, backColor, fontColor);
    }

    private native int native_create(Long outHandle);

    private native void native_set(long handle, boolean bAnti, boolean bInvert, int backColor, int fontColor);

}
