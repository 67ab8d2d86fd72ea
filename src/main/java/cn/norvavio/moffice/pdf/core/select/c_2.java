package cn.norvavio.moffice.pdf.core.select;

import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic;

import java.util.List;

/**
 * TextSelector2 under the names its callers use; ReflowViewLogic's selection is a c_2.
 */
public class c_2 extends TextSelector2 {
    public c_2(ReflowViewLogic reflowSource) {
        super(reflowSource);
    }

    public List<RectF> a(a start, a end) {
        return getSelectionRects((TextPosition) start, (TextPosition) end);
    }

    public String b(a start, a end) {
        return getText((TextPosition) start, (TextPosition) end);
    }

    public void b() {
        release();
    }
}
