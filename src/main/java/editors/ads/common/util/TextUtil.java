package editors.ads.common.util;

/**
 * Text checks used by the reader's image preview.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * True for null and for text of length 0.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
