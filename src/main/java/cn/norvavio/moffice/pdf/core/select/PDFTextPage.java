/*
 * Wraps a native text-extraction handle for one PDF page and answers hit tests and word or range
 * queries on it. The constructor prepares the page, creates the native handle and reads the page's
 * forward and inverse matrices. Incoming view points go through the inverse matrix into page space
 * before any native lookup, and rectangles coming back from native code go through the forward
 * matrix into view space. A word is grown outward from the hit character until a separator is
 * reached; a separator is either one of the listed characters or a character from one of the
 * listed Unicode blocks. release frees the native handle, and the instance is not meant to be used
 * after it.
 */
package cn.norvavio.moffice.pdf.core.select;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

import java.lang.Character.UnicodeBlock;

public class PDFTextPage {

	/**
	 * Native text-page pointer from native_new; every native call receives it, and release frees
	 * it.
	 */
	private long nativeHandle;
	private PDFPage page;
	/**
	 * Inverse page matrix, taking view coordinates into page coordinates before point hit tests.
	 */
	private Matrix pointMatrix;
	/**
	 * Forward page matrix, taking page-space rectangles from native code into view coordinates.
	 */
	private Matrix rectMatrix;
	/**
	 * Scratch array shared by both point lookups and overwritten by each call.
	 */
	private float[] pointBuffer;
	/**
	 * Monitor used only by getRects, keeping its count call and its per-index fetches together.
	 */
	private Object lock;

	/**
	 * Compared exactly against a character's code point in isSeparatorChar before the block test
	 * runs.
	 */
	private static final char[] WORD_SEPARATORS;
	private static UnicodeBlock[] UNICODE_BLOCKS;
	// Unicode blocks whose characters count as word separators; the longer
	// list is only used from API level 19 on.
	static {
		int version = Build.VERSION.SDK_INT;
		if (version >= 19) {
			UNICODE_BLOCKS = new UnicodeBlock[] { UnicodeBlock.IPA_EXTENSIONS,
					UnicodeBlock.SPACING_MODIFIER_LETTERS,
					UnicodeBlock.COMBINING_DIACRITICAL_MARKS,
					UnicodeBlock.GENERAL_PUNCTUATION,
					UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS,
					UnicodeBlock.CURRENCY_SYMBOLS,
					UnicodeBlock.COMBINING_MARKS_FOR_SYMBOLS,
					UnicodeBlock.LETTERLIKE_SYMBOLS,
					UnicodeBlock.NUMBER_FORMS, UnicodeBlock.ARROWS,
					UnicodeBlock.LATIN_1_SUPPLEMENT,
					UnicodeBlock.MATHEMATICAL_OPERATORS,
					UnicodeBlock.MISCELLANEOUS_TECHNICAL,
					UnicodeBlock.CONTROL_PICTURES,
					UnicodeBlock.OPTICAL_CHARACTER_RECOGNITION,
					UnicodeBlock.ENCLOSED_ALPHANUMERICS,
					UnicodeBlock.BOX_DRAWING, UnicodeBlock.BLOCK_ELEMENTS,
					UnicodeBlock.GEOMETRIC_SHAPES,
					UnicodeBlock.MISCELLANEOUS_SYMBOLS, UnicodeBlock.DINGBATS,
					UnicodeBlock.BRAILLE_PATTERNS,
					UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
					UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS,
					UnicodeBlock.HIGH_SURROGATES,
					UnicodeBlock.HIGH_PRIVATE_USE_SURROGATES,
					UnicodeBlock.LOW_SURROGATES,
					UnicodeBlock.PRIVATE_USE_AREA,
					UnicodeBlock.ALPHABETIC_PRESENTATION_FORMS,
					UnicodeBlock.ARABIC_PRESENTATION_FORMS_A,
					UnicodeBlock.COMBINING_HALF_MARKS,
					UnicodeBlock.CJK_COMPATIBILITY_FORMS,
					UnicodeBlock.SMALL_FORM_VARIANTS,
					UnicodeBlock.ARABIC_PRESENTATION_FORMS_B,
					UnicodeBlock.SPECIALS,
					UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
					UnicodeBlock.DESERET,
					UnicodeBlock.BYZANTINE_MUSICAL_SYMBOLS,
					UnicodeBlock.MUSICAL_SYMBOLS,
					UnicodeBlock.MATHEMATICAL_ALPHANUMERIC_SYMBOLS,
					UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
					UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT,
					UnicodeBlock.TAGS,
					UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_A,
					UnicodeBlock.SUPPLEMENTAL_ARROWS_A,
					UnicodeBlock.SUPPLEMENTAL_ARROWS_B,
					UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_B,
					UnicodeBlock.SUPPLEMENTAL_MATHEMATICAL_OPERATORS,
					UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS,
					UnicodeBlock.VARIATION_SELECTORS,
					UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_A,
					UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_B,
					UnicodeBlock.KHMER_SYMBOLS, UnicodeBlock.PHONETIC_EXTENSIONS,
					UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_ARROWS,
					UnicodeBlock.YIJING_HEXAGRAM_SYMBOLS,
					UnicodeBlock.TAI_XUAN_JING_SYMBOLS,
					UnicodeBlock.VARIATION_SELECTORS_SUPPLEMENT,
					UnicodeBlock.ANCIENT_GREEK_MUSICAL_NOTATION,
					UnicodeBlock.COMBINING_DIACRITICAL_MARKS_SUPPLEMENT,
					UnicodeBlock.MODIFIER_TONE_LETTERS,
					UnicodeBlock.SUPPLEMENTAL_PUNCTUATION,
					UnicodeBlock.VERTICAL_FORMS,
					UnicodeBlock.CUNEIFORM_NUMBERS_AND_PUNCTUATION,
					UnicodeBlock.COUNTING_ROD_NUMERALS,
					UnicodeBlock.ANCIENT_SYMBOLS, UnicodeBlock.PHAISTOS_DISC,
					UnicodeBlock.MAHJONG_TILES, UnicodeBlock.DOMINO_TILES,
					UnicodeBlock.COMMON_INDIC_NUMBER_FORMS,
					UnicodeBlock.RUMI_NUMERAL_SYMBOLS,
					UnicodeBlock.ENCLOSED_ALPHANUMERIC_SUPPLEMENT,
					UnicodeBlock.ENCLOSED_IDEOGRAPHIC_SUPPLEMENT,
					UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS,
					UnicodeBlock.TRANSPORT_AND_MAP_SYMBOLS,
					UnicodeBlock.ALCHEMICAL_SYMBOLS, };
		} else {
			// Same list as above up to VARIATION_SELECTORS_SUPPLEMENT; the blocks after it in the
			// newer list are left out here.
			UNICODE_BLOCKS = new UnicodeBlock[] { UnicodeBlock.IPA_EXTENSIONS,
					UnicodeBlock.SPACING_MODIFIER_LETTERS,
					UnicodeBlock.COMBINING_DIACRITICAL_MARKS,
					UnicodeBlock.GENERAL_PUNCTUATION,
					UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS,
					UnicodeBlock.CURRENCY_SYMBOLS,
					UnicodeBlock.COMBINING_MARKS_FOR_SYMBOLS,
					UnicodeBlock.LETTERLIKE_SYMBOLS,
					UnicodeBlock.NUMBER_FORMS, UnicodeBlock.ARROWS,
					UnicodeBlock.LATIN_1_SUPPLEMENT,
					UnicodeBlock.MATHEMATICAL_OPERATORS,
					UnicodeBlock.MISCELLANEOUS_TECHNICAL,
					UnicodeBlock.CONTROL_PICTURES,
					UnicodeBlock.OPTICAL_CHARACTER_RECOGNITION,
					UnicodeBlock.ENCLOSED_ALPHANUMERICS,
					UnicodeBlock.BOX_DRAWING, UnicodeBlock.BLOCK_ELEMENTS,
					UnicodeBlock.GEOMETRIC_SHAPES,
					UnicodeBlock.MISCELLANEOUS_SYMBOLS, UnicodeBlock.DINGBATS,
					UnicodeBlock.BRAILLE_PATTERNS,
					UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
					UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS,
					UnicodeBlock.HIGH_SURROGATES,
					UnicodeBlock.HIGH_PRIVATE_USE_SURROGATES,
					UnicodeBlock.LOW_SURROGATES,
					UnicodeBlock.PRIVATE_USE_AREA,
					UnicodeBlock.ALPHABETIC_PRESENTATION_FORMS,
					UnicodeBlock.ARABIC_PRESENTATION_FORMS_A,
					UnicodeBlock.COMBINING_HALF_MARKS,
					UnicodeBlock.CJK_COMPATIBILITY_FORMS,
					UnicodeBlock.SMALL_FORM_VARIANTS,
					UnicodeBlock.ARABIC_PRESENTATION_FORMS_B,
					UnicodeBlock.SPECIALS,
					UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
					UnicodeBlock.DESERET,
					UnicodeBlock.BYZANTINE_MUSICAL_SYMBOLS,
					UnicodeBlock.MUSICAL_SYMBOLS,
					UnicodeBlock.MATHEMATICAL_ALPHANUMERIC_SYMBOLS,
					UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
					UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT,
					UnicodeBlock.TAGS,
					UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_A,
					UnicodeBlock.SUPPLEMENTAL_ARROWS_A,
					UnicodeBlock.SUPPLEMENTAL_ARROWS_B,
					UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_B,
					UnicodeBlock.SUPPLEMENTAL_MATHEMATICAL_OPERATORS,
					UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS,
					UnicodeBlock.VARIATION_SELECTORS,
					UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_A,
					UnicodeBlock.SUPPLEMENTARY_PRIVATE_USE_AREA_B,
					UnicodeBlock.KHMER_SYMBOLS, UnicodeBlock.PHONETIC_EXTENSIONS,
					UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_ARROWS,
					UnicodeBlock.YIJING_HEXAGRAM_SYMBOLS,
					UnicodeBlock.TAI_XUAN_JING_SYMBOLS,
					UnicodeBlock.VARIATION_SELECTORS_SUPPLEMENT };
		}

		// Whitespace, line breaks and ASCII punctuation; characters such as '-', '_' and '%' are
		// not listed, so they stay inside a word unless their Unicode block is listed.
		WORD_SEPARATORS = new char[] { ' ', '　', '\n', '\r', '\t', ',', '.', '\'',
				'"', ';', ':', '<', '>', '?', '\\', '|', '[', '{', ']', '}',
				'`', '~', '!', '@', '#', '$', '/', '^', '&', '*', '(', ')',
				'=', '+' };
	}

	/**
	 * Creates the native text page from the PDFPage handle; the constructor calls it only after
	 * prepare.
	 */
	private native long native_new(long page);

	private native int native_getCharCount(long handle);

	/**
	 * Looks for the character nearest a page-space point within the given x and y tolerances;
	 * callers treat a negative result as no hit.
	 */
	private native int native_getCPAtPoint(long handle, float x, float y,
			float xTolerance, float yTolerance);

	/**
	 * Fills result for the page-space rectangle; TextSelector reads result[0] as the start and
	 * result[1] as the length, and counts a positive return as success.
	 */
	private native int native_getCharRangeIndex(long handle, float left,
			float top, float right, float bottom, int[] result);

	/**
	 * Code point of one character; isSeparatorChar treats a negative value as a non-separator.
	 */
	private native int native_getUnicode(long handle, int index);

	private native String native_getText(long handle, int start, int end);

	/**
	 * Must run before native_getRect, whose index counts within the rectangles counted by this
	 * call.
	 */
	private native int native_countRects(long handle, int start, int end);

	private native void native_getRect(long handle, int index, RectF rect);

	private native void native_delete(long handle);

	/**
	 * Sets the flag and prepares the page before native_new reads its handle, and only then reads
	 * the two matrices.
	 */
	public PDFTextPage(PDFPage page) {
		pointBuffer = new float[2];
		lock = new Object();
		this.page = page;
		this.page.addFlags(16);
		this.page.prepare(true);
		nativeHandle = native_new(this.page.getHandle());

		rectMatrix = this.page.getMatrix();
		pointMatrix = this.page.getInverseMatrix();
	}

	/**
	 * Frees the native handle and clears the flag that the constructor set on the page.
	 */
	public void release() {
		native_delete(nativeHandle);
		this.page.clearFlags(16);
	}

	public PDFPage getPage() {
		return page;
	}

	/**
	 * Maps the view point into page space and asks native code for the nearest character. With
	 * expand the tolerance covers the whole page width and height; without it there is no
	 * horizontal slack and 10 units vertically. Returns the native index, which is negative on a
	 * miss.
	 */
	public int getCharIndexAtPoint(float x, float y, boolean expand) {
		pointBuffer[0] = x;
		pointBuffer[1] = y;
		pointMatrix.mapPoints(pointBuffer);
		return native_getCPAtPoint(nativeHandle, pointBuffer[0],
				pointBuffer[1], expand ? page.getWidth() : 0.0F,
				expand ? page.getHeight() : 10.0F);
	}

	/**
	 * Hit-tests like getCharIndexAtPoint, then grows the hit into a word and returns {start, end}
	 * with end exclusive, or null on a miss. For the text "ab cd" and a hit on 'c' at 3, the
	 * backward scan stops at the space at 2, so start is 3; the forward scan passes 'd' and stops
	 * at the char count 5, which gives {3, 5}.
	 */
	public int[] getCharRangeAtPoint(float x, float y, boolean expand) {
		pointBuffer[0] = x;
		pointBuffer[1] = y;
		pointMatrix.mapPoints(pointBuffer);
		int index = native_getCPAtPoint(nativeHandle,
				pointBuffer[0], pointBuffer[1],
				expand ? page.getWidth() : 0.0f,
				expand ? page.getHeight() : 10.0F);
		if (index < 0) {
			return null;
		} else {
			int start = index;
			int end = index + 1;
			// A hit on a separator selects only that character instead of joining the words beside
			// it.
			if (isSeparatorChar(index)) {
				return new int[] { start, end };
			}

			int charCount = native_getCharCount(nativeHandle);
			// Stops at -1 when no separator comes before the word, so start becomes 0.
			while ((index >= 0) && (!isSeparatorChar(index))) {
				--index;
			}
			start = index + 1;
			// charCount stops the scan when the word runs to the end of the page text.
			while ((end < charCount) && (!isSeparatorChar(end))) {
				++end;
			}

			return new int[] { start, end };
		}
	}

	public String getText(int fromIdx, int toIdx) {
		return native_getText(nativeHandle, fromIdx, toIdx);
	}

	/**
	 * Counts the rectangles for the range, fetches each one by its position in that count, and
	 * maps it from page space into view space. A count of 0 gives an empty array.
	 */
	public RectF[] getRects(int from, int to) {
		synchronized (lock) {
			int count = native_countRects(nativeHandle, from, to);
			RectF[] rectFs = new RectF[count];
			for (int i = 0; i < count; ++i) {
				rectFs[i] = new RectF();
				native_getRect(nativeHandle, i, rectFs[i]);
				rectMatrix.mapRect(rectFs[i]);
			}

			return rectFs;
		}
	}

	public int getPageNumber() {
		return this.page.getPageNumber();
	}

	/**
	 * Passes the rectangle to native code as it is, so it must already be in page coordinates;
	 * TextSelector maps it through the inverse matrix first.
	 */
	public int findCharRange(float left, float top, float right,
			float bottom, int[] range) {
		return native_getCharRangeIndex(nativeHandle, left, top, right,
				bottom, range);
	}

	/**
	 * Returns true when the code point equals one of WORD_SEPARATORS or lies in one of
	 * UNICODE_BLOCKS, by linear scans over both arrays, and false for a negative code point.
	 */
	private boolean isSeparatorChar(int charIdx) {
		int unicode = native_getUnicode(nativeHandle, charIdx);
		if (unicode < 0) {
			return false;
		}

		for (int i = 0; i < WORD_SEPARATORS.length; ++i) {
			if (unicode == WORD_SEPARATORS[i]) {
				return true;
			}
		}

		// Characters of the listed symbol and punctuation blocks also
		// separate words.
		UnicodeBlock codeBlock = UnicodeBlock.of(unicode);
		for (int i = 0; i < UNICODE_BLOCKS.length; ++i) {
			if (codeBlock == UNICODE_BLOCKS[i]) {
				return true;
			}
		}

		return false;
	}

}
