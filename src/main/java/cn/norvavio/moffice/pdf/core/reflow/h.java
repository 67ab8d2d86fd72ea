package cn.norvavio.moffice.pdf.core.reflow;

/**
 * ScreenIndex under the names its callers use: l() start page, m() start offset, j() end page,
 * n() the number of sub-pages shown.
 */
public class h extends ScreenIndex {
    public h() {
    }

    public h(int startPage, int startOffset) {
        super(startPage, startOffset);
    }

    public h(ScreenIndex screenIndex) {
        super(screenIndex);
    }

    /** The index itself when it is an h, else a copy; null stays null. */
    static h of(ScreenIndex screenIndex) {
        return screenIndex == null || screenIndex instanceof h ? (h) screenIndex : new h(screenIndex);
    }

    public int l() {
        return getStartPage();
    }

    public int m() {
        return getStartOffset();
    }

    public int j() {
        return getEndPage();
    }

    public int n() {
        return getSubPageCount();
    }
}
