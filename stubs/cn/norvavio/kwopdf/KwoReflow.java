/*
 * Stand-in for libkwopdf (see KwoPdf): the reflow engine. A page's text is set again in one
 * column of the screen's width, in LiberationSans (shipped with PDFBox), and cut into sub-pages of
 * the screen's height; a line is never split between two sub-pages. Column space: x from the left
 * of the column, y down from the top of sub-page 0, in reflow units (screen pixels / scale).
 *
 * Forward layout starts the first line at topIndent on sub-page 0. Backward layout ends the last
 * line bottomIndent above the bottom of the last sub-page; the layout then runs upward.
 */
package cn.norvavio.kwopdf;

import android.graphics.RectF;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class KwoReflow {
    private static Font baseFont;

    float width;
    float height;
    float scale = 1;
    float fontSize;
    float lineHeight;
    int subPageCount = 1;
    float topRemain;
    float bottomRemain;
    final StringBuilder chars = new StringBuilder();
    final List<RectF> rects = new ArrayList<>();
    final List<Integer> sources = new ArrayList<>();
    final List<int[]> lines = new ArrayList<>();
    final List<Float> lineTops = new ArrayList<>();

    static synchronized Font font() throws IOException {
        if (baseFont == null) {
            try (InputStream in = org.apache.pdfbox.pdmodel.PDDocument.class
                    .getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf")) {
                baseFont = Font.createFont(Font.TRUETYPE_FONT, in);
            } catch (FontFormatException e) {
                throw new IOException(e);
            }
        }
        return baseFont;
    }

    Font sizedFont(float size) throws IOException {
        return font().deriveFont(size);
    }

    /** Lays the page's text out; see the class comment for the two directions. */
    void layout(KwoPdf.TextLayer text, float width, float height, float scale, float zoom,
                float topIndent, float bottomIndent, boolean bottomToTop) throws IOException {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        this.scale = scale > 0 ? scale : 1;
        // scale is the reader's text size (ZoomScale); zoom is its line spacing, 0.25 to 0.75.
        this.fontSize = 12;
        this.lineHeight = fontSize * (1 + (zoom > 0 ? zoom : 0.5f));
        chars.setLength(0);
        rects.clear();
        sources.clear();
        lines.clear();
        lineTops.clear();
        setLines(text);
        if (bottomToTop) {
            placeUpward(bottomIndent);
        } else {
            placeDownward(topIndent);
        }
        for (int l = 0; l < lines.size(); l++) {
            for (int i = lines.get(l)[0]; i <= lines.get(l)[1]; i++) {
                rects.get(i).offset(0, lineTops.get(l));
            }
        }
    }

    /** Breaks the text into words and fills lines no wider than the column. */
    private void setLines(KwoPdf.TextLayer text) throws IOException {
        Font font = sizedFont(fontSize);
        FontRenderContext context = new FontRenderContext(null, true, true);
        String source = text.chars.toString();
        float x = 0;
        int lineStart = 0;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            boolean paragraphEnd = c == '\n' && i > 0 && ".!?:".indexOf(source.charAt(i - 1)) >= 0;
            if (paragraphEnd) {
                if (chars.length() > lineStart) {
                    lines.add(new int[]{lineStart, chars.length() - 1});
                }
                lineStart = chars.length();
                x = 0;
                continue;
            }
            if (Character.isWhitespace(c)) {
                if (x == 0 || chars.length() > 0 && chars.charAt(chars.length() - 1) == ' ') {
                    continue;
                }
                c = ' ';
            } else if (x > 0 && chars.charAt(chars.length() - 1) == ' ') {
                int end = source.length();
                for (int k = i; k < source.length(); k++) {
                    if (Character.isWhitespace(source.charAt(k))) {
                        end = k;
                        break;
                    }
                }
                float word = (float) font.getStringBounds(source.substring(i, end), context).getWidth();
                if (x + word > width) {
                    lines.add(new int[]{lineStart, chars.length() - 1});
                    lineStart = chars.length();
                    x = 0;
                }
            }
            float advance = (float) font.getStringBounds(String.valueOf(c), context).getWidth();
            if (x > 0 && x + advance > width && c != ' ') {
                lines.add(new int[]{lineStart, chars.length() - 1});
                lineStart = chars.length();
                x = 0;
            }
            chars.append(c);
            sources.add(i);
            rects.add(new RectF(x, 0, x + advance, lineHeight));
            x += advance;
        }
        if (chars.length() > lineStart) {
            lines.add(new int[]{lineStart, chars.length() - 1});
        }
    }

    private void placeDownward(float topIndent) {
        float y = topIndent;
        for (int l = 0; l < lines.size(); l++) {
            if ((int) (y / height) != (int) ((y + lineHeight - 0.01f) / height)) {
                y = ((int) (y / height) + 1) * height;
            }
            lineTops.add(y);
            y += lineHeight;
        }
        subPageCount = lines.isEmpty() ? 1 : (int) (lineTops.get(lineTops.size() - 1) / height) + 1;
        topRemain = topIndent;
        bottomRemain = lines.isEmpty() ? height - topIndent : subPageCount * height - y;
    }

    private void placeUpward(float bottomIndent) {
        float bottom = -bottomIndent;
        float[] tops = new float[lines.size()];
        for (int l = lines.size() - 1; l >= 0; l--) {
            float pageTop = (float) Math.floor((bottom - 0.01f) / height) * height;
            if (bottom - lineHeight < pageTop) {
                bottom = pageTop;
            }
            tops[l] = bottom - lineHeight;
            bottom = tops[l];
        }
        int first = lines.isEmpty() ? -1 : (int) Math.floor(tops[0] / height);
        subPageCount = -first;
        for (float top : tops) {
            lineTops.add(top - first * height);
        }
        topRemain = lines.isEmpty() ? height - bottomIndent : lineTops.get(0);
        bottomRemain = bottomIndent;
    }

    int subPageOf(int charIndex) {
        return (int) (rects.get(charIndex).top / height);
    }

    /** Sub-page that shows the source char index, or the last one. */
    int subPageOfObject(int objectIndex) {
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i) >= objectIndex) {
                return subPageOf(i);
            }
        }
        return subPageCount - 1;
    }

    /** Source char index of the first char on the sub-page, or -1. */
    int objectOfSubPage(int subPage) {
        int first = firstChar(subPage);
        return first < 0 ? -1 : sources.get(first);
    }

    int firstChar(int subPage) {
        for (int i = 0; i < rects.size(); i++) {
            if (subPageOf(i) == subPage) {
                return i;
            }
        }
        return -1;
    }

    int lastChar(int subPage) {
        for (int i = rects.size() - 1; i >= 0; i--) {
            if (subPageOf(i) == subPage) {
                return i;
            }
        }
        return -1;
    }

    /** Column space of the sub-page to the zone of the screen, as nine matrix values. */
    float[] matrix(int subPage, float zoneLeft, float zoneTop) {
        return new float[]{scale, 0, zoneLeft, 0, scale, zoneTop - subPage * height * scale, 0, 0, 1};
    }

    /** Case-insensitive hits whose first char lies on the sub-page. */
    List<Integer> find(String pattern, int subPage) {
        List<Integer> hits = new ArrayList<>();
        String text = chars.toString().toLowerCase(Locale.ROOT);
        String needle = pattern.toLowerCase(Locale.ROOT);
        for (int at = needle.isEmpty() ? -1 : text.indexOf(needle); at >= 0; at = text.indexOf(needle, at + 1)) {
            if (subPageOf(at) == subPage) {
                hits.add(at);
            }
        }
        return hits;
    }

    /** One rect per line of [start, end]; -1 as end reads to the last char. */
    List<RectF> lineRects(int start, int end) {
        List<RectF> result = new ArrayList<>();
        int last = end < 0 || end >= rects.size() ? rects.size() - 1 : end;
        RectF line = null;
        for (int i = Math.max(0, start); i <= last; i++) {
            RectF r = rects.get(i);
            if (line != null && line.top == r.top) {
                line.union(r);
            } else {
                line = new RectF(r);
                result.add(line);
            }
        }
        return result;
    }
}
