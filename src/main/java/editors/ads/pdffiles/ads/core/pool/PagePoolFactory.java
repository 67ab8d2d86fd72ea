package editors.ads.pdffiles.ads.core.pool;

import cn.norvavio.moffice.pdf.core.std.PDFPage;

/**
 * Keeps up to 16 idle PDFPage objects; reset() runs on each one as it is released.
 */
final class PagePoolFactory extends ObjectFactory<PDFPage> {

	@Override
	public void reset(PDFPage page) {
		page.reset();
	}

	@Override
	public PDFPage create() {
		return new PDFPage();
	}

	@Override
	public int getCapacity() {
		return 16;
	}

}
