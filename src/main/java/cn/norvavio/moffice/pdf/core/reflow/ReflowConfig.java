/*
 * Plain holder of reflow settings (display page size, zoom, gap, scale divisor and content
 * margins), read into each PDFPageReflow when it is opened.
 */
package cn.norvavio.moffice.pdf.core.reflow;

public class ReflowConfig {

    public float zoom = 1.0f;
    public float gap = 0.0f;
    public int width = 1;
    public int height = 1;
    public float scale = 1.0f;
    public ReflowRect margins;

    public ReflowConfig(float zoom, float gap, int width, int height, float scale, ReflowRect margins) {
        this.zoom = zoom;
        this.gap = gap;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.margins = margins;
    }
}
