package editors.ads.pdffiles.ads.core.pool;

import cn.norvavio.moffice.pdf.core.std.PDFPageRaster;

/**
 * Keeps up to 16 idle PDFPageRaster objects; reset() runs on each one as it is released.
 */
final class PageRasterPoolFactory extends ObjectFactory<PDFPageRaster> {

	@Override
	public void reset(PDFPageRaster raster) {
		raster.reset();
	}

	@Override
	public PDFPageRaster create() {
		return new PDFPageRaster();
	}

	@Override
	public int getCapacity() {
		return 16;
	}

}
