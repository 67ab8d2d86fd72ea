/*
 * Pixel insets of the reflow content area inside the page, one per side.
 */
package cn.norvavio.moffice.pdf.core.reflow;

class ReflowRect
{
    int left;

    int top;

    int right;

    int bottom;

    public ReflowRect(int l, int t, int r, int b)
    {
        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;
    }
}
