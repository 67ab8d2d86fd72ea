/*
 * Wraps a native text-selection handle built over a reflowed PDF page, so that touch points can be
 * mapped to character indices, expanded to whole words, and turned into the rectangles and text
 * for an index range. The constructor creates the native handle from the reflow's handle and sizes
 * one matrix cache per subpage; release frees the handle. getWordRange resets lastRect and then
 * scans outward through isBoundaryChar, which relies on isSameLineAsLast comparing each character
 * against that shared reference rectangle. Rectangle lookups always pair native_countRects with
 * native_getRect, because the latter takes no range and reads what the count call just prepared.
 */
package cn.norvavio.moffice.pdf.core.select;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import cn.norvavio.moffice.pdf.core.reflow.PDFPageReflow;
import editors.ads.pdffiles.ads.pdf.util.RectFUtil;

/**
 * Instances are bound to one PDFPageReflow for their whole life, and every native call passes both
 * the reflow's handle and this object's own handle.
 */
public class PDFReflowTextPage {

    /**
     * 常用的分隔符
     */
    private static final char[] SEPARATORS = {' ', '\u3000', '\n', '\r',
            '\t', ',', '.', '\'', '"', ';', ':', '<', '>', '?', '\\', '|',
            '[', '{', ']', '}', '`', '~', '!', '@', '#', '$', '/', '^', '&',
            '*', '(', ')', '=', '+'};

    /**
     * 常用unicode，包括标点
     */
    private static Character.UnicodeBlock[] unicodeBlocks = null;
    static {
        // The longer list repeats the shorter one and adds the blocks from
        // ANCIENT_GREEK_MUSICAL_NOTATION through ALCHEMICAL_SYMBOLS, and it is chosen only on
        // KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            unicodeBlocks = new Character.UnicodeBlock[] {
                    Character.UnicodeBlock.IPA_EXTENSIONS,
                    Character.UnicodeBlock.SPACING_MODIFIER_LETTERS,
                    Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS,
                    Character.UnicodeBlock.GENERAL_PUNCTUATION,
                    Character.UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS,
                    Character.UnicodeBlock.CURRENCY_SYMBOLS,
                    Character.UnicodeBlock.COMBINING_MARKS_FOR_SYMBOLS,
                    Character.UnicodeBlock.LETTERLIKE_SYMBOLS,
                    Character.UnicodeBlock.NUMBER_FORMS,
                    Character.UnicodeBlock.ARROWS,
                    Character.UnicodeBlock.LATIN_1_SUPPLEMENT,
                    Character.UnicodeBlock.MATHEMATICAL_OPERATORS,
                    Character.UnicodeBlock.MISCELLANEOUS_TECHNICAL,
                    Character.UnicodeBlock.CONTROL_PICTURES,
                    Character.UnicodeBlock.OPTICAL_CHARACTER_RECOGNITION,
                    Character.UnicodeBlock.ENCLOSED_ALPHANUMERICS,
                    Character.UnicodeBlock.BOX_DRAWING,
                    Character.UnicodeBlock.BLOCK_ELEMENTS,
                    Character.UnicodeBlock.GEOMETRIC_SHAPES,
                    Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS,
                    Character.UnicodeBlock.DINGBATS,
                    Character.UnicodeBlock.BRAILLE_PATTERNS,
                    Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
                    Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS,
                    Character.UnicodeBlock.HIGH_SURROGATES,
                    Character.UnicodeBlock.HIGH_PRIVATE_USE_SURROGATES,
                    Character.UnicodeBlock.LOW_SURROGATES,
                    Character.UnicodeBlock.PRIVATE_USE_AREA,
                    Character.UnicodeBlock.ALPHABETIC_PRESENTATION_FORMS,
                    Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A,
                    Character.UnicodeBlock.COMBINING_HALF_MARKS,
                    Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS,
                    Character.UnicodeBlock.SMALL_FORM_VARIANTS,
                    Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B,
                    Character.UnicodeBlock.SPECIALS,
                    Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
                    Character.UnicodeBlock.DESERET,
                    Character.UnicodeBlock.BYZANTINE_MUSICAL_SYMBOLS,
                    Character.UnicodeBlock.MUSICAL_SYMBOLS,
                    Character.UnicodeBlock.MATHEMATICAL_ALPHANUMERIC_SYMBOLS,
                    Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
                    Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT,
                    Character.UnicodeBlock.TAGS,
                    Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_A,
                    Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_A,
                    Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_B,
                    Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_B,
                    Character.UnicodeBlock.SUPPLEMENTAL_MATHEMATICAL_OPERATORS,
                    Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS,
                    Character.UnicodeBlock.VARIATION_SELECTORS,
                    Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_A,
                    Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_B,
                    Character.UnicodeBlock.KHMER_SYMBOLS,
                    Character.UnicodeBlock.PHONETIC_EXTENSIONS,
                    Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_ARROWS,
                    Character.UnicodeBlock.YIJING_HEXAGRAM_SYMBOLS,
                    Character.UnicodeBlock.TAI_XUAN_JING_SYMBOLS,
                    Character.UnicodeBlock.VARIATION_SELECTORS_SUPPLEMENT,
                    Character.UnicodeBlock.ANCIENT_GREEK_MUSICAL_NOTATION,
                    Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS_SUPPLEMENT,
                    Character.UnicodeBlock.MODIFIER_TONE_LETTERS,
                    Character.UnicodeBlock.SUPPLEMENTAL_PUNCTUATION,
                    Character.UnicodeBlock.VERTICAL_FORMS,
                    Character.UnicodeBlock.CUNEIFORM_NUMBERS_AND_PUNCTUATION,
                    Character.UnicodeBlock.COUNTING_ROD_NUMERALS,
                    Character.UnicodeBlock.ANCIENT_SYMBOLS,
                    Character.UnicodeBlock.PHAISTOS_DISC,
                    Character.UnicodeBlock.MAHJONG_TILES,
                    Character.UnicodeBlock.DOMINO_TILES,
                    Character.UnicodeBlock.COMMON_INDIC_NUMBER_FORMS,
                    Character.UnicodeBlock.RUMI_NUMERAL_SYMBOLS,
                    Character.UnicodeBlock.ENCLOSED_ALPHANUMERIC_SUPPLEMENT,
                    Character.UnicodeBlock.ENCLOSED_IDEOGRAPHIC_SUPPLEMENT,
                    Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS,
                    Character.UnicodeBlock.TRANSPORT_AND_MAP_SYMBOLS,
                    Character.UnicodeBlock.ALCHEMICAL_SYMBOLS };
        } else {
            // Same blocks as the first list, stopping at VARIATION_SELECTORS_SUPPLEMENT.
            unicodeBlocks = new Character.UnicodeBlock[] {
                    Character.UnicodeBlock.IPA_EXTENSIONS,
                    Character.UnicodeBlock.SPACING_MODIFIER_LETTERS,
                    Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS,
                    Character.UnicodeBlock.GENERAL_PUNCTUATION,
                    Character.UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS,
                    Character.UnicodeBlock.CURRENCY_SYMBOLS,
                    Character.UnicodeBlock.COMBINING_MARKS_FOR_SYMBOLS,
                    Character.UnicodeBlock.LETTERLIKE_SYMBOLS,
                    Character.UnicodeBlock.NUMBER_FORMS,
                    Character.UnicodeBlock.ARROWS,
                    Character.UnicodeBlock.LATIN_1_SUPPLEMENT,
                    Character.UnicodeBlock.MATHEMATICAL_OPERATORS,
                    Character.UnicodeBlock.MISCELLANEOUS_TECHNICAL,
                    Character.UnicodeBlock.CONTROL_PICTURES,
                    Character.UnicodeBlock.OPTICAL_CHARACTER_RECOGNITION,
                    Character.UnicodeBlock.ENCLOSED_ALPHANUMERICS,
                    Character.UnicodeBlock.BOX_DRAWING,
                    Character.UnicodeBlock.BLOCK_ELEMENTS,
                    Character.UnicodeBlock.GEOMETRIC_SHAPES,
                    Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS,
                    Character.UnicodeBlock.DINGBATS,
                    Character.UnicodeBlock.BRAILLE_PATTERNS,
                    Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
                    Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS,
                    Character.UnicodeBlock.HIGH_SURROGATES,
                    Character.UnicodeBlock.HIGH_PRIVATE_USE_SURROGATES,
                    Character.UnicodeBlock.LOW_SURROGATES,
                    Character.UnicodeBlock.PRIVATE_USE_AREA,
                    Character.UnicodeBlock.ALPHABETIC_PRESENTATION_FORMS,
                    Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A,
                    Character.UnicodeBlock.COMBINING_HALF_MARKS,
                    Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS,
                    Character.UnicodeBlock.SMALL_FORM_VARIANTS,
                    Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B,
                    Character.UnicodeBlock.SPECIALS,
                    Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
                    Character.UnicodeBlock.DESERET,
                    Character.UnicodeBlock.BYZANTINE_MUSICAL_SYMBOLS,
                    Character.UnicodeBlock.MUSICAL_SYMBOLS,
                    Character.UnicodeBlock.MATHEMATICAL_ALPHANUMERIC_SYMBOLS,
                    Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
                    Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT,
                    Character.UnicodeBlock.TAGS,
                    Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_A,
                    Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_A,
                    Character.UnicodeBlock.SUPPLEMENTAL_ARROWS_B,
                    Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_B,
                    Character.UnicodeBlock.SUPPLEMENTAL_MATHEMATICAL_OPERATORS,
                    Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS,
                    Character.UnicodeBlock.VARIATION_SELECTORS,
                    Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_A,
                    Character.UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_B,
                    Character.UnicodeBlock.KHMER_SYMBOLS,
                    Character.UnicodeBlock.PHONETIC_EXTENSIONS,
                    Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_ARROWS,
                    Character.UnicodeBlock.YIJING_HEXAGRAM_SYMBOLS,
                    Character.UnicodeBlock.TAI_XUAN_JING_SYMBOLS,
                    Character.UnicodeBlock.VARIATION_SELECTORS_SUPPLEMENT };
        }
    }

    /**
     * Created in the constructor and set to 0 by release; every native method receives it together
     * with the reflow's handle.
     */
    private long nativeHandle;
    private PDFPageReflow reflow; // 对应的引用
    /**
     * Both matrix arrays have one slot per subpage, counted at construction, so a subpage index
     * outside that count throws ArrayIndexOutOfBoundsException in the getters.
     */
    private Matrix[] pageMatrices;
    private Matrix[] inverseMatrices;
    /**
     * Rectangle of the first character measured during the current word scan; its bottom edge
     * decides whether later characters sit on the same line.
     */
    private RectF lastRect = null;

    /**
     * The subpage count is read only once here, so the matrix caches keep the size they had when
     * this object was built.
     */
    public PDFReflowTextPage(PDFPageReflow pdfReflow) {
        reflow = pdfReflow;
        nativeHandle = native_new(reflow.getHandle());
        int pages = reflow.getSubPageCount();
        pageMatrices = new Matrix[pages];
        inverseMatrices = new Matrix[pages];
    }

    // 初始化矩阵
    private void initMatrix(int subpage) {
        // Both caches are filled together, so whichever getter runs first also prepares the other
        // one.
        Rect viewRect = reflow.getBounds2();
        pageMatrices[subpage] = reflow.getDisplayMatrix(subpage, viewRect, 0);
        inverseMatrices[subpage] = new Matrix();
        // If the display matrix cannot be inverted, Matrix.invert leaves the target untouched, so
        // the cached inverse stays the identity from new Matrix().
        pageMatrices[subpage].invert(inverseMatrices[subpage]);
    }

    /**
     * Counting rectangles for the one-character range [cp, cp+1) both tests whether the character
     * has a box and prepares native_getRect to read that box.
     */
    private boolean isSameLineAsLast(int cp) {
        int result = native_countRects(reflow.getHandle(), nativeHandle, cp, cp + 1);
        // A character with no box counts as being on the same line, so it never stops a word scan
        // on its own.
        if (result < 1) {
            return true;
        }
        // Only the first rectangle is needed to compare line positions, so one slot is enough.
        RectF[] rects = RectFUtil.newArray(1);
        native_getRect(reflow.getHandle(), nativeHandle, rects);
        // The first character checked after a reset becomes the reference line, and it always
        // counts as the same line.
        if (lastRect == null) {
            lastRect = rects[0];
            return true;
        } else {
            // Lines are compared by an exact match of bottom edges, for example a reference bottom
            // of 120.0 and a character bottom of 140.0 make the character a boundary even when its
            // text would join the word.
            return Float.compare(lastRect.bottom, rects[0].bottom) == 0;
        }
    }

    /**
     * Checks run in order: a change of line, then the code point against SEPARATORS, then against
     * unicodeBlocks. A hyphen is in neither, so "well-known" selects as one word; CJK ideographs
     * are also outside the listed blocks and run together, while 'é' falls in LATIN_1_SUPPLEMENT
     * and ends a word.
     */
    private boolean isBoundaryChar(int cp) {
        if (!isSameLineAsLast(cp)) {
            return true;
        }
        int unicode = native_getUnicode(reflow.getHandle(), nativeHandle, cp);
        // unicode小于0不视为边界字符，可能接下去会有有效字符出现，继续扩展
        if (unicode < 0) {
            return false;
        }
        for (int i = 0; i < SEPARATORS.length; ++i) {
            if (unicode == SEPARATORS[i]) {
                return true;
            }
        }
        // UnicodeBlock.of takes the int as a full code point, so characters beyond the BMP are
        // classified by their own block.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(unicode);
        for (int i = 0; i < unicodeBlocks.length; ++i) {
            if (block == unicodeBlocks[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * After this the handle is 0, and that zero is what any later native call on this object would
     * receive.
     */
    public void release() {
        native_delete(nativeHandle);
        this.nativeHandle = 0;
    }

    /**
     * The matrix is cached after its first use, so later changes to the view rect from reflow.getBounds2()
     * are not picked up for this subpage.
     */
    public Matrix getMatrix(int subpage) {
        // Built on the first request for each subpage from the reflow's current bounds.
        if (null == pageMatrices[subpage]) {
            initMatrix(subpage);
        }
        return pageMatrices[subpage];
    }

    /**
     * Delegates to native code; the value is the end character index of the given subpage.
     */
    public int getEndCP(int subpage) {
        return native_getEndCPAtSubpage(reflow.getHandle(), nativeHandle, subpage);
    }

    /**
     * Delegates to native code; the value is the start character index of the given subpage.
     */
    public int getStartCP(int subpage) {
        return native_getStartCPAtSubage(reflow.getHandle(), nativeHandle, subpage);
    }

    /**
     * Both arrays are filled by initMatrix in one step, so a missing inverse also means the
     * forward matrix has not been built yet.
     */
    public Matrix getInverseMatrix(int subpage) {
        if (null == inverseMatrices[subpage]) {
            initMatrix(subpage);
        }
        return inverseMatrices[subpage];
    }

    /**
     * 获得选定单词的开始和结束字符序号
     * 
     * @param x
     *                在当前页内的X坐标，需要<code>PDFReflowTextPage.getInverseMatrix</code>
     *                转换到当前页的坐标系
     * @param y
     *                在当前页内的Y坐标，需要<code>PDFReflowTextPage.getInverseMatrix</code>
     *                转换到当前页的坐标系
     * @param tolerant
     *                是否容错（放大容差）
     * @return 长度为2的有序整形数组{start, end}，start表示起始字符序号，end表示最后一个字符往后加一，[start,
     *         end)区间内表示一个选定的完整的单词。
     */
    public int[] getWordRange(float x, float y, boolean tolerant) {
        // Clearing the reference here makes the tapped character, whose check runs first, define
        // the line the word must stay on.
        lastRect = null;
        float tolerantV = 0.0f;
        // With tolerance on, the reflow's scaled width widens the hit test; otherwise the point
        // must land on a character.
        if (tolerant) {
            tolerantV = reflow.getScaledWidth();
        }
        // A fixed 10.0f is passed as the dpi argument of the native hit test.
        int cp = native_getCPAtPoint(reflow.getHandle(), nativeHandle, x, y,
                tolerantV, 10.0f);
        // A negative index means no character lies near the point, so callers must handle a null
        // result.
        if (cp < 0) {
            return null;
        }
        int end = cp + 1;
        // When the tapped character is itself a boundary, the range is just that character, for
        // example tapping a comma at index 7 gives {7, 8}.
        if (isBoundaryChar(cp)) {
            return new int[] { cp, end };
        }
        // The total count bounds the forward scan; the backward scan is bounded by index 0.
        int charCount = native_getCharCount(reflow.getHandle(), nativeHandle);
        int begin = cp;
        cp--;
        // For text "ab cd" with a tap on 'd' at index 4, the scan moves begin to 3 for 'c' and
        // stops at the space at index 2. The forward scan stops at the count 5, giving {3, 5}.
        // Characters whose code point comes back negative, or that have no box, are absorbed
        // rather than ending the word.
        while (cp >= 0 && !isBoundaryChar(cp)) {
            begin = cp;
            --cp;
        }
        // end stops on the first boundary, so that character stays outside the half-open range.
        while (end < charCount && !isBoundaryChar(end)) {
            ++end;
        }
        return new int[] { begin, end };
    }

    /**
     * 获取点到最近的文字的序号
     * 
     * @param x
     *                在当前页内的X坐标，需要<code>PDFReflowTextPage.getInverseMatrix</code>
     *                转换到当前页的坐标系
     * @param y
     *                在当前页内的Y坐标，需要<code>PDFReflowTextPage.getInverseMatrix</code>
     *                转换到当前页的坐标系
     * @param tolerant
     *                是否容错（放大容差）
     * @return 对应字符序号，如果小于0，表示无有效文字
     */
    public int getCPAtPoint(float x, float y, boolean tolerant) {
        // Uses the same tolerance and dpi arguments as getWordRange, but returns the raw index
        // without widening it to a word.
        float tolerantV = 0.0f;
        if (tolerant) {
            tolerantV = reflow.getScaledWidth();
        }
        return native_getCPAtPoint(reflow.getHandle(), nativeHandle, x, y, tolerantV,
                10.0f);
    }

    /**
     * 获取字符在视图中的区域
     * 
     * @param start
     *                起始字符序号
     * @param end
     *                终止字符序号（减一后表示最后一个字符）
     * @return 对应的矩形数组，坐标在页码对应的视图坐标系
     */
    synchronized public RectF[] getRects(
            int start, int end) {
        // [start, end)
        int length = native_countRects(reflow.getHandle(), nativeHandle, start, end);
        // native_getRect takes no range and reads what the preceding count call prepared, and the
        // method is synchronized so two getRects calls cannot interleave between the count and the
        // read.
        RectF[] rects = RectFUtil.newArray(length);
        native_getRect(reflow.getHandle(), nativeHandle, rects);
        return rects;
    }

    /**
     * 获得[start, end)区间内的文字
     * 
     * @param start
     *                开始字符序号
     * @param end
     *                结束字符序号
     * @return 对应区间内字符串
     */
    public String getText(int start, int end) {
        // The range is passed to native code unchanged and is half-open, like the one returned by
        // getWordRange.
        return this.native_getText(reflow.getHandle(), nativeHandle, start, end);
    }

    /**
     * Gives callers the reflow this selection page was built over.
     */
    public PDFPageReflow getPageReflow() {
        return reflow;
    }

    /**
     * Takes the reflow's handle and returns the handle stored in nativeHandle.
     */
    private native long native_new(long nativeCore);

    private native int native_getCharCount(long nativeCore, long nativeHandle);

    /**
     * tolerant widens the hit area around (x, y); a negative return means no character was found.
     */
    private native int native_getCPAtPoint(long nativeCore, long handle,
            float x, float y, float tolerant, float dpi);

    private native long native_delete(long handle);

    /**
     * Fills the given array from the rectangles counted by the last native_countRects call on this
     * handle.
     */
    private native void native_getRect(long core, long handle,
            RectF[] rects);

    /**
     * Returns how many rectangles cover the characters in [start, end).
     */
    private native int native_countRects(long core, long handle,
            int start, int end);

    private native String native_getText(long core, long handle, int start,
            int end);

    /**
     * A negative result is treated by isBoundaryChar as not being a boundary.
     */
    private native int native_getUnicode(long core, long handle, int cp);

    private native int native_getEndCPAtSubpage(long core, long handle, int subpage);

    /**
     * A native method's name is bound to its JNI symbol, so this name, spelling included, cannot
     * be changed on the Java side alone.
     */
    private native int native_getStartCPAtSubage(long core, long handle, int subpage);
}
