/*
 * Stand-in for libkwopdf, the native PDF engine of cn.norvavio.moffice.pdf.core (not served
 * anywhere). The Shadow* classes of this package implement the core's native methods for
 * Robolectric on Apache PDFBox 2.0; this class holds the engine's state: every native object is a
 * Java object kept in a map under the long handle that the core passes around.
 */
package cn.norvavio.kwopdf;

import android.graphics.RectF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class KwoPdf {
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private KwoPdf() {
    }

    static long put(Object object) {
        long handle = nextHandle.getAndIncrement();
        objects.put(handle, object);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long handle) {
        return (T) objects.get(handle);
    }

    static void remove(long handle) {
        objects.remove(handle);
    }

    /** Writes an out-handle: the core passes a Long whose value the engine sets. */
    static void out(Long holder, long value) {
        try {
            Field field = Long.class.getDeclaredField("value");
            field.setAccessible(true);
            field.setLong(holder, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("needs --add-opens java.base/java.lang=ALL-UNNAMED", e);
        }
    }

    /** An open document; every PDFBox call on it holds its lock. */
    static final class Doc {
        String path;
        PDDocument pd;
        String password = "";
        boolean locked;
        PDFRenderer renderer;
        final Map<Integer, Long> pages = new HashMap<>();
        final Map<Object, Long> cosHandles = new IdentityHashMap<>();

        void load(PDDocument document) {
            pd = document;
            renderer = new PDFRenderer(document);
            locked = false;
            pages.clear();
            cosHandles.clear();
        }

        /** One handle per PDF object (annotation, outline item), so wrappers compare equal. */
        long handleOf(Object cos, Object wrapper) {
            Long handle = cosHandles.get(cos);
            if (handle == null || get(handle) == null) {
                handle = put(wrapper);
                cosHandles.put(cos, handle);
            }
            return handle;
        }
    }

    /** A page of a document, with its text layer once read. */
    static final class Page {
        final Doc doc;
        final int index;
        TextLayer text;

        Page(Doc doc, int index) {
            this.doc = doc;
            this.index = index;
        }

        PDPage pd() {
            return doc.pd.getPage(index);
        }

        /** Page space (PDF) to display space: origin top left, y down, page rotation applied. */
        float[] matrix() {
            PDRectangle box = pd().getCropBox();
            float l = box.getLowerLeftX(), b = box.getLowerLeftY(), r = box.getUpperRightX(), t = box.getUpperRightY();
            switch ((pd().getRotation() % 360 + 360) % 360) {
                case 90:
                    return new float[]{0, 1, -b, 1, 0, -l};
                case 180:
                    return new float[]{-1, 0, r, 0, 1, -b};
                case 270:
                    return new float[]{0, -1, t, -1, 0, r};
                default:
                    return new float[]{1, 0, -l, 0, -1, t};
            }
        }

        float[] displaySize() {
            PDRectangle box = pd().getCropBox();
            int rotation = (pd().getRotation() % 360 + 360) % 360;
            return rotation == 90 || rotation == 270
                    ? new float[]{box.getHeight(), box.getWidth()} : new float[]{box.getWidth(), box.getHeight()};
        }

        /** Maps a display rect to a page-space RectF (left, bottom, right, top). */
        RectF toPage(float left, float top, float right, float bottom) {
            float[] m = invert(matrix());
            float[] p1 = apply(m, left, top), p2 = apply(m, right, bottom);
            return new RectF(Math.min(p1[0], p2[0]), Math.min(p1[1], p2[1]), Math.max(p1[0], p2[0]), Math.max(p1[1], p2[1]));
        }

        TextLayer text() throws IOException {
            synchronized (doc) {
                if (text == null) {
                    text = TextLayer.read(this);
                }
                return text;
            }
        }
    }

    static Page page(long handle) {
        return get(handle);
    }

    static long pageHandle(Doc doc, int index) {
        Long handle = doc.pages.get(index);
        if (handle == null || get(handle) == null) {
            handle = put(new Page(doc, index));
            doc.pages.put(index, handle);
        }
        return handle;
    }

    static float[] apply(float[] m, float x, float y) {
        return new float[]{m[0] * x + m[1] * y + m[2], m[3] * x + m[4] * y + m[5]};
    }

    static float[] invert(float[] m) {
        float det = m[0] * m[4] - m[1] * m[3];
        float a = m[4] / det, b = -m[1] / det, d = -m[3] / det, e = m[0] / det;
        return new float[]{a, b, -(a * m[2] + b * m[5]), d, e, -(d * m[2] + e * m[5])};
    }

    /**
     * The chars of a page in reading order, each with its rect in page space; word and line
     * breaks are chars of their own with an empty rect at the end of the word before.
     */
    static final class TextLayer {
        final StringBuilder chars = new StringBuilder();
        final List<RectF> rects = new ArrayList<>();

        static TextLayer read(Page page) throws IOException {
            final TextLayer layer = new TextLayer();
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String string, List<TextPosition> positions) {
                    for (TextPosition position : positions) {
                        String unicode = position.getUnicode();
                        float width = position.getWidthDirAdj() / Math.max(1, unicode.length());
                        for (int i = 0; i < unicode.length(); i++) {
                            float x = position.getXDirAdj() + i * width;
                            layer.add(unicode.charAt(i), page.toPage(x, position.getYDirAdj() - position.getHeightDir(),
                                    x + width, position.getYDirAdj()));
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    layer.addBreak(' ');
                }

                @Override
                protected void writeLineSeparator() {
                    layer.addBreak('\n');
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(page.index + 1);
            stripper.setEndPage(page.index + 1);
            stripper.writeText(page.doc.pd, new StringWriter());
            return layer;
        }

        void add(char c, RectF rect) {
            chars.append(c);
            rects.add(rect);
        }

        void addBreak(char c) {
            if (chars.length() == 0 || chars.charAt(chars.length() - 1) == '\n') {
                return;
            }
            RectF last = rects.get(rects.size() - 1);
            add(c, new RectF(last.right, last.top, last.right, last.bottom));
        }

        int count() {
            return chars.length();
        }

        /** The char at the point, else the nearest one within the tolerances, else -1. */
        int charAt(float x, float y, float tolX, float tolY) {
            int best = -1;
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < rects.size(); i++) {
                RectF r = rects.get(i);
                if (Character.isWhitespace(chars.charAt(i))) {
                    continue;
                }
                float dx = x < r.left ? r.left - x : x > r.right ? x - r.right : 0;
                float dy = y < r.top ? r.top - y : y > r.bottom ? y - r.bottom : 0;
                if (dx <= tolX && dy <= tolY && dx + dy < bestDistance) {
                    best = i;
                    bestDistance = dx + dy;
                }
            }
            return best;
        }

        /** Text of [start, end], end inclusive; -1 reads to the last char. */
        String text(int start, int end) {
            int last = end < 0 || end >= count() ? count() - 1 : end;
            return start > last ? "" : chars.substring(Math.max(0, start), last + 1);
        }

        /** The rects of [start, end], one per line. */
        List<RectF> lineRects(int start, int end) {
            List<RectF> result = new ArrayList<>();
            int last = end < 0 || end >= count() ? count() - 1 : end;
            RectF line = null;
            for (int i = Math.max(0, start); i <= last; i++) {
                RectF r = rects.get(i);
                if (chars.charAt(i) == '\n') {
                    line = null;
                } else if (line != null && Math.abs(line.top - r.top) < line.height() * 0.5f + 0.01f) {
                    line.union(r);
                } else if (!Character.isWhitespace(chars.charAt(i))) {
                    line = new RectF(r);
                    result.add(line);
                }
            }
            return result;
        }

        /** Start indices of the case-insensitive matches of pattern. */
        List<Integer> find(String pattern) {
            List<Integer> hits = new ArrayList<>();
            String text = chars.toString().toLowerCase(Locale.ROOT).replace('\n', ' ');
            String needle = pattern.toLowerCase(Locale.ROOT);
            for (int at = needle.isEmpty() ? -1 : text.indexOf(needle); at >= 0; at = text.indexOf(needle, at + 1)) {
                hits.add(at);
            }
            return hits;
        }
    }

    /** A search over a list of hits: the cursor is the current hit, or before or after all. */
    static final class Search {
        final List<Integer> hits = new ArrayList<>();
        int length;
        int cursor;
        int current = -1;

        void start(List<Integer> found, int patternLength, boolean fromEnd) {
            hits.clear();
            hits.addAll(found);
            length = patternLength;
            cursor = fromEnd ? hits.size() : -1;
            current = -1;
        }

        boolean next() {
            if (cursor + 1 >= hits.size()) {
                return false;
            }
            current = hits.get(++cursor);
            return true;
        }

        boolean previous() {
            if (cursor - 1 < 0 || hits.isEmpty()) {
                return false;
            }
            current = hits.get(--cursor);
            return true;
        }
    }

    static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }
}
