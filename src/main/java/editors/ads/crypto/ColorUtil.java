/*
 * Replaces the top byte of a packed color with alpha times 255, truncated, so 0.5 gives 0x7F.
 */
package editors.ads.crypto;

public class ColorUtil {

    public static int withAlpha(int color, float alpha) {
        return (0xFFFFFF & color) | ((int) (alpha * 255.0F) << 24);
    }
}
