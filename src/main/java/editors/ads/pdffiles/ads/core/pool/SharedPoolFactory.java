package editors.ads.pdffiles.ads.core.pool;

import cn.norvavio.moffice.pdf.core.shared.PDFCanvas;

/**
 * Keeps up to 16 idle PDFCanvas objects; clear() runs on each one as it is released.
 */
final class SharedPoolFactory extends ObjectFactory<PDFCanvas> {

	@Override
	public void reset(PDFCanvas shared) {
		shared.clear();
	}

	@Override
	public PDFCanvas create() {
		return new PDFCanvas();
	}

	@Override
	public int getCapacity() {
		return 16;
	}

}
