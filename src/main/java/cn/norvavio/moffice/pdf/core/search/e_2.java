package cn.norvavio.moffice.pdf.core.search;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.ScreenIndex;
import cn.norvavio.moffice.pdf.core.reflow.h;

import java.util.ArrayList;

/**
 * SearchResult under the names its callers use.
 */
public class e_2 extends SearchResult {
    public int a() {
        return getIndex();
    }

    public float b() {
        return getOffsetX();
    }

    public boolean c() {
        return isFinished();
    }

    public boolean d() {
        return isWrapped();
    }

    public float e() {
        return getOffsetY();
    }

    public int f() {
        return getMatchCount();
    }

    public ArrayList<RectF> g() {
        return getRects();
    }

    public int h() {
        return getStartPos();
    }

    public int i() {
        return getEndPos();
    }

    /** The reflow screen of the hit, as an h. */
    public h j() {
        ScreenIndex info = getReflowInfo();
        return info == null || info instanceof h ? (h) info : new h(info);
    }

    public ResultType k() {
        return getType();
    }

    public boolean l() {
        return isActive();
    }
}
