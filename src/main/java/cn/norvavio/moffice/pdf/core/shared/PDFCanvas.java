/*
 * A Canvas that can be reset to no bitmap, matrix, draw filter or density, so it can be reused.
 */
package cn.norvavio.moffice.pdf.core.shared;

import android.graphics.Canvas;

public class PDFCanvas extends Canvas {

	/** 清除关联的位图、矩阵、绘制过滤器与密度。 */
	public void clear() {
		setBitmap(null);
		setMatrix(null);
		setDrawFilter(null);
		setDensity(0);
	}

}
