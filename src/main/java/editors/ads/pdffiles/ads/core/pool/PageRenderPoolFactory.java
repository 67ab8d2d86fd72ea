package editors.ads.pdffiles.ads.core.pool;

import cn.norvavio.moffice.pdf.core.std.PDFPageRender;

/**
 * Keeps up to 16 idle PDFPageRender objects; reset() runs on each one as it is released.
 */
final class PageRenderPoolFactory extends ObjectFactory<PDFPageRender> {

	@Override
	public void reset(PDFPageRender render) {
		render.reset();
	}

	@Override
	public PDFPageRender create() {

		return new PDFPageRender();
	}

	@Override
	public int getCapacity() {
		return 16;
	}

}
