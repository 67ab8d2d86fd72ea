/*
 * Stand-in for libkwopdf (see KwoPdf): the natives of PDFAnnotation on PDFBox. Rects and points
 * are in page space; colours are ARGB ints, the alpha kept as the markup's opacity. Free text is
 * laid out as lines of equal-width chars from the top left of its rect; its colour is the text
 * colour of its DA string, and on every change its rect grows to hold the text and its appearance
 * is drawn anew: the text alone, no fill.
 */
package cn.norvavio.kwopdf;

import android.graphics.PointF;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.Annot_CharPositon;
import cn.norvavio.moffice.pdf.core.annot.TextStateInfomation;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLine;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationRubberStamp;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationSquareCircle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(className = "cn.norvavio.moffice.pdf.core.annot.PDFAnnotation", isInAndroidSdk = false)
public class ShadowPDFAnnotation {
    private static final COSName IT = COSName.getPDFName("IT");
    private static final Pattern FONT_SIZE = Pattern.compile("([0-9.]+)\\s+Tf");
    private static final Pattern RGB = Pattern.compile("([0-9.]+)\\s+([0-9.]+)\\s+([0-9.]+)\\s+rg");

    /** An annotation of a page. */
    static final class Annot {
        final KwoPdf.Page page;
        final PDAnnotation pd;

        Annot(KwoPdf.Page page, PDAnnotation pd) {
            this.page = page;
            this.pd = pd;
        }

        PDAnnotationMarkup markup() {
            return pd instanceof PDAnnotationMarkup ? (PDAnnotationMarkup) pd : null;
        }
    }

    static long handleOf(KwoPdf.Page page, PDAnnotation annotation) {
        return page.doc.handleOf(annotation.getCOSObject(), new Annot(page, annotation));
    }

    static Annot annot(long handle) {
        return KwoPdf.get(handle);
    }

    /** A new annotation of the core's type name, printable, with an empty rect. */
    static PDAnnotation newAnnotation(String type) {
        PDAnnotation annotation;
        switch (type) {
            case "Highlight":
            case "Underline":
            case "Squiggly":
            case "StrikeOut":
                annotation = new PDAnnotationTextMarkup(type);
                break;
            case "Text":
                annotation = new PDAnnotationText();
                break;
            case "Stamp":
                annotation = new PDAnnotationRubberStamp();
                break;
            case "Square":
            case "Circle":
                annotation = new PDAnnotationSquareCircle(type);
                break;
            case "Line":
                annotation = new PDAnnotationLine();
                break;
            default:
                annotation = new PDAnnotationMarkup();
                boolean typewriter = "FreeTextTypewriter".equals(type);
                annotation.getCOSObject().setName(COSName.SUBTYPE, typewriter ? "FreeText" : type);
                if (typewriter || "FreeText".equals(type)) {
                    annotation.getCOSObject().setName(IT, typewriter ? "FreeTextTypewriter" : "FreeText");
                    ((PDAnnotationMarkup) annotation).setDefaultAppearance("/Helv 12 Tf 0 0 0 rg");
                }
        }
        annotation.setRectangle(new PDRectangle(0, 0, 0, 0));
        annotation.setPrinted(true);
        return annotation;
    }

    @Implementation
    protected static String native_getType(long handle) {
        PDAnnotation annotation = annot(handle).pd;
        String subtype = annotation.getSubtype();
        if ("FreeText".equals(subtype)) {
            return "FreeTextTypewriter".equals(annotation.getCOSObject().getNameAsString(IT)) ? "FreeTextTypewriter" : "FreeText";
        }
        return "Widget".equals(subtype) ? "Signature" : subtype;
    }

    @Implementation
    protected void native_setFlags(long pageHandle, long handle, int flags) {
        annot(handle).pd.setAnnotationFlags(flags);
    }

    @Implementation
    protected void native_generateAPStream(long pageHandle, long handle) {
        Annot annot = annot(handle);
        if (isFreeText(annot)) {
            drawFreeText(annot);
            return;
        }
        synchronized (annot.page.doc) {
            annot.pd.constructAppearances(annot.page.doc.pd);
        }
    }

    @Implementation
    protected String native_getAuthor(long handle) {
        Annot annot = annot(handle);
        String author = annot.markup() != null ? annot.markup().getTitlePopup() : annot.pd.getCOSObject().getString(COSName.T);
        return author == null ? "" : author;
    }

    @Implementation
    protected void native_setAuthor(long handle, String author) {
        annot(handle).pd.getCOSObject().setString(COSName.T, author);
    }

    @Implementation
    protected String[] native_getArrowType(long handle) {
        COSBase ends = annot(handle).pd.getCOSObject().getDictionaryObject(COSName.LE);
        if (!(ends instanceof COSArray)) {
            return new String[0];
        }
        COSArray array = (COSArray) ends;
        String[] names = new String[array.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = array.getName(i);
        }
        return names;
    }

    @Implementation
    protected float native_getBorderWidth(long handle) {
        PDAnnotationMarkup markup = annot(handle).markup();
        PDBorderStyleDictionary style = markup != null ? markup.getBorderStyle() : null;
        return style != null ? style.getWidth() : 1;
    }

    @Implementation
    protected void native_setBorderWidth(long handle, float width) {
        PDAnnotationMarkup markup = annot(handle).markup();
        if (markup != null) {
            PDBorderStyleDictionary style = markup.getBorderStyle() != null ? markup.getBorderStyle() : new PDBorderStyleDictionary();
            style.setWidth(width);
            markup.setBorderStyle(style);
        }
    }

    static int argb(PDColor color, float opacity) {
        if (color == null) {
            return 0;
        }
        float[] c = color.getComponents();
        float r = c.length >= 3 ? c[0] : c.length == 1 ? c[0] : 0;
        float g = c.length >= 3 ? c[1] : r;
        float b = c.length >= 3 ? c[2] : r;
        return Math.round(opacity * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
    }

    static PDColor color(int argb) {
        return new PDColor(new float[]{(argb >> 16 & 0xff) / 255f, (argb >> 8 & 0xff) / 255f, (argb & 0xff) / 255f},
                PDDeviceRGB.INSTANCE);
    }

    @Implementation
    protected int native_getColor(long handle) {
        Annot annot = annot(handle);
        if (isFreeText(annot)) {
            return textColor(annot);
        }
        return argb(annot.pd.getColor(), annot.markup() != null ? annot.markup().getConstantOpacity() : 1);
    }

    @Implementation
    protected void native_setColor(long handle, int color) {
        Annot annot = annot(handle);
        if (isFreeText(annot)) {
            setAppearance(annot, fontSize(annot), color);
            return;
        }
        annot.pd.setColor(color(color));
        if (annot.markup() != null) {
            annot.markup().setConstantOpacity((color >>> 24) / 255f);
        }
    }

    @Implementation
    protected String native_getContent(long handle) {
        String contents = annot(handle).pd.getContents();
        return contents == null ? "" : contents;
    }

    @Implementation
    protected void native_setContent(long handle, String content) {
        annot(handle).pd.setContents(content);
        drawFreeText(annot(handle));
    }

    @Implementation
    protected String native_getCreationDate(long handle) {
        String date = annot(handle).pd.getCOSObject().getString(COSName.CREATION_DATE);
        return date == null ? "" : date;
    }

    @Implementation
    protected void native_setCreationDate(long handle, String date) {
        annot(handle).pd.getCOSObject().setString(COSName.CREATION_DATE, date);
    }

    @Implementation
    protected void native_getRect(long handle, RectF rect) {
        PDRectangle r = annot(handle).pd.getRectangle();
        rect.set(r.getLowerLeftX(), r.getLowerLeftY(), r.getUpperRightX(), r.getUpperRightY());
    }

    @Implementation
    protected void native_setRect(long handle, RectF rect) {
        annot(handle).pd.setRectangle(new PDRectangle(rect.left, rect.top, rect.width(), rect.height()));
        drawFreeText(annot(handle));
    }

    @Implementation
    protected String native_getStampName(long handle) {
        return annot(handle).pd.getCOSObject().getNameAsString(COSName.NAME);
    }

    // ---- ink: the traces are the InkList, x y pairs in page space ----

    private static float[][] inkList(Annot annot) {
        float[][] list = annot.markup() != null ? annot.markup().getInkList() : null;
        return list != null ? list : new float[0][];
    }

    @Implementation
    protected int native_getInkTraceCount(long handle) {
        return inkList(annot(handle)).length;
    }

    @Implementation
    protected PointF[] native_getInkTrace(long handle, int index) {
        float[] path = inkList(annot(handle))[index];
        PointF[] points = new PointF[path.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(path[2 * i], path[2 * i + 1]);
        }
        return points;
    }

    @Implementation
    protected int native_appendInkTrace(long handle, PointF[] points) {
        Annot annot = annot(handle);
        float[][] old = inkList(annot);
        float[][] list = new float[old.length + 1][];
        System.arraycopy(old, 0, list, 0, old.length);
        list[old.length] = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            list[old.length][2 * i] = points[i].x;
            list[old.length][2 * i + 1] = points[i].y;
        }
        annot.markup().setInkList(list);
        return old.length;
    }

    /** Fits the rect around all traces, widened by the stroke, and draws the appearance. */
    @Implementation
    protected void native_commitInkTrace(long handle) {
        Annot annot = annot(handle);
        RectF bounds = null;
        for (float[] path : inkList(annot)) {
            for (int i = 0; i + 1 < path.length; i += 2) {
                if (bounds == null) {
                    bounds = new RectF(path[i], path[i + 1], path[i], path[i + 1]);
                }
                bounds.union(path[i], path[i + 1]);
            }
        }
        if (bounds != null) {
            float half = native_getBorderWidth(handle) / 2 + 1;
            bounds.inset(-half, -half);
            native_setRect(handle, bounds);
            native_generateAPStream(0, handle);
        }
    }

    @Implementation
    protected boolean native_removeAllInkTrace(long handle) {
        Annot annot = annot(handle);
        if (annot.markup() == null) {
            return false;
        }
        annot.markup().setInkList(new float[0][]);
        return true;
    }

    // ---- free text: the DA string holds size and colour ----

    private static String appearance(Annot annot) {
        String da = annot.markup() != null ? annot.markup().getDefaultAppearance() : null;
        return da != null ? da : "/Helv 12 Tf 0 0 0 rg";
    }

    static float fontSize(Annot annot) {
        Matcher m = FONT_SIZE.matcher(appearance(annot));
        return m.find() ? Float.parseFloat(m.group(1)) : 12;
    }

    private static int textColor(Annot annot) {
        Matcher m = RGB.matcher(appearance(annot));
        return !m.find() ? 0xff000000 : 0xff000000 | Math.round(Float.parseFloat(m.group(1)) * 255) << 16
                | Math.round(Float.parseFloat(m.group(2)) * 255) << 8 | Math.round(Float.parseFloat(m.group(3)) * 255);
    }

    private static void setAppearance(Annot annot, float size, int color) {
        annot.markup().setDefaultAppearance(String.format(java.util.Locale.ROOT, "/Helv %.1f Tf %.3f %.3f %.3f rg", size,
                (color >> 16 & 0xff) / 255f, (color >> 8 & 0xff) / 255f, (color & 0xff) / 255f));
        drawFreeText(annot);
    }

    private static boolean isFreeText(Annot annot) {
        return "FreeText".equals(annot.pd.getSubtype());
    }

    /** Grows a free text's rect from its top left to hold the text, and draws the text as its appearance. */
    private static void drawFreeText(Annot annot) {
        if (!isFreeText(annot)) {
            return;
        }
        PDType1Font font = PDType1Font.HELVETICA;
        String contents = annot.pd.getContents();
        String[] lines = (contents == null ? "" : contents).split("\n", -1);
        float size = fontSize(annot), height = size * 1.15f, width = 0;
        synchronized (annot.page.doc) {
            try {
                for (int i = 0; i < lines.length; i++) {
                    StringBuilder shown = new StringBuilder();
                    for (char ch : lines[i].toCharArray()) {
                        try {
                            font.encode(String.valueOf(ch));
                            shown.append(ch);
                        } catch (IllegalArgumentException e) {
                            shown.append('?');
                        }
                    }
                    lines[i] = shown.toString();
                    width = Math.max(width, Math.max(lines[i].length() * size * 0.5f, font.getStringWidth(lines[i]) / 1000 * size));
                }
                PDRectangle r = annot.pd.getRectangle();
                float w = Math.max(r.getWidth(), width), h = Math.max(r.getHeight(), lines.length * height);
                annot.pd.setRectangle(new PDRectangle(r.getLowerLeftX(), r.getUpperRightY() - h, w, h));
                PDAppearanceStream stream = new PDAppearanceStream(annot.page.doc.pd);
                stream.setBBox(new PDRectangle(w, h));
                stream.setResources(new PDResources());
                try (PDPageContentStream cs = new PDPageContentStream(annot.page.doc.pd, stream)) {
                    cs.setNonStrokingColor(color(textColor(annot)));
                    cs.beginText();
                    cs.setFont(font, size);
                    // the glyph tops sit native_getDistanceFromTopDefault below each line's top
                    cs.newLineAtOffset(0, h - size * 0.87f);
                    for (String line : lines) {
                        cs.showText(line);
                        cs.newLineAtOffset(0, -height);
                    }
                    cs.endText();
                }
                PDAppearanceDictionary appearance = new PDAppearanceDictionary();
                appearance.setNormalAppearance(stream);
                annot.pd.setAppearance(appearance);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Implementation
    protected int native_getFreeTextColor(long pageHandle, long handle) {
        return textColor(annot(handle));
    }

    @Implementation
    protected void native_setFreeTextColor(long pageHandle, long handle, int color) {
        Annot annot = annot(handle);
        setAppearance(annot, fontSize(annot), color);
    }

    @Implementation
    protected float native_getSelectFontSize(long pageHandle, long handle) {
        return fontSize(annot(handle));
    }

    @Implementation
    protected void native_setSelectFontSize(long pageHandle, long handle, float fontSize) {
        Annot annot = annot(handle);
        setAppearance(annot, fontSize, textColor(annot));
    }

    /** Height of one line of text. */
    @Implementation
    protected float native_getSelectFontHeight(long pageHandle, long handle) {
        return fontSize(annot(handle)) * 1.15f;
    }

    /** Gap between the rect's top and the top of the first line's glyphs. */
    @Implementation
    protected float native_getDistanceFromTopDefault(long pageHandle, long handle) {
        return fontSize(annot(handle)) * 0.15f;
    }

    @Implementation
    protected boolean native_getTextSateInfo(long pageHandle, long handle, TextStateInfomation info) {
        Annot annot = annot(handle);
        info.fontSize = fontSize(annot);
        info.familyName = "Helvetica";
        info.color = textColor(annot);
        info.color_r = info.color >> 16 & 0xff;
        info.color_g = info.color >> 8 & 0xff;
        info.color_b = info.color & 0xff;
        return true;
    }

    /** Rect of the char at index in the laid-out contents, in page space; false past the end. */
    @Implementation
    protected boolean native_getFreeTextPositionByCharIndex(long pageHandle, long handle, int charIndex, RectF dest) {
        Annot annot = annot(handle);
        String text = native_getContent(handle);
        if (charIndex < 0 || charIndex > text.length()) {
            return false;
        }
        int line = 0, lineStart = 0;
        for (int i = 0; i < charIndex; i++) {
            if (text.charAt(i) == '\n') {
                line++;
                lineStart = i + 1;
            }
        }
        float size = fontSize(annot), width = size * 0.5f, height = size * 1.15f;
        PDRectangle r = annot.pd.getRectangle();
        float left = r.getLowerLeftX() + (charIndex - lineStart) * width, top = r.getUpperRightY() - line * height;
        dest.set(left, top - height, left + width, top);
        return true;
    }

    @Implementation
    protected void native_getFreeTextCharIndexByPosition(long pageHandle, long handle, float x, float y,
                                                         Annot_CharPositon position, RectF dest) {
        Annot annot = annot(handle);
        String[] lines = native_getContent(handle).split("\n", -1);
        float size = fontSize(annot);
        PDRectangle r = annot.pd.getRectangle();
        int line = Math.max(0, Math.min(lines.length - 1, (int) ((r.getUpperRightY() - y) / (size * 1.15f))));
        int index = 0;
        for (int i = 0; i < line; i++) {
            index += lines[i].length() + 1;
        }
        index += Math.max(0, Math.min(lines[line].length(), Math.round((x - r.getLowerLeftX()) / (size * 0.5f))));
        position.charIndex = index;
        position.contentIndex = index;
        native_getFreeTextPositionByCharIndex(pageHandle, handle, index, dest);
    }

    /** Chars and contents are indexed alike, as no line is wrapped. */
    @Implementation
    protected int native_getFreeTextCharIndexByContentIndex(long pageHandle, long handle, int contentIndex) {
        return Math.min(contentIndex, native_getContent(handle).length());
    }
}
