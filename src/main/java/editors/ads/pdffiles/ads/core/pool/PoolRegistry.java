/*
 * Holds one process-wide ObjectPool per pooled type, each built with its factory when the class
 * loads, so all callers share the same 16-slot idle stores.
 */
package editors.ads.pdffiles.ads.core.pool;

import android.graphics.Matrix;
import android.graphics.Rect;

import cn.norvavio.moffice.pdf.core.shared.PDFCanvas;
import cn.norvavio.moffice.pdf.core.std.PDFPage;
import cn.norvavio.moffice.pdf.core.std.PDFPageRaster;
import cn.norvavio.moffice.pdf.core.std.PDFPageRender;

public class PoolRegistry {
	public static final ObjectPool<Rect> rectPool = new ObjectPool<Rect>(
			new RectPoolFactory());
 
	public static final ObjectPool<Matrix> matrixPool = new ObjectPool<Matrix>(
			new MatrixPoolFactory());
 
	public static final ObjectPool<PDFCanvas> sharedPool = new ObjectPool<PDFCanvas>(new SharedPoolFactory());

	public static final ObjectPool<PDFPage> pagePool = new ObjectPool<PDFPage>(
			new PagePoolFactory());

	public static final ObjectPool<PDFPageRender> renderPool = new ObjectPool<PDFPageRender>(
			new PageRenderPoolFactory());

	public static final ObjectPool<PDFPageRaster> rasterPool = new ObjectPool<PDFPageRaster>(
			new PageRasterPoolFactory());

	/**
	 * Drops idle PDFPage objects only; the other pools keep theirs, and pages already acquired are
	 * unaffected.
	 */
	public static void clearPagePool() {
		pagePool.clear();
	}
}
