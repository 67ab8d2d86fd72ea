package editors.ads.pdffiles.ads.core.pool;

import cn.norvavio.moffice.pdf.core.shared.d_2;

/**
 * Keeps up to 16 idle d_2 objects; a() runs on each one as it is released.
 */
final class SharedPoolFactory extends ObjectFactory<d_2> {

	@Override
	public void reset(d_2 shared) {
		shared.a();
	}

	@Override
	public d_2 create() {
		return new d_2();
	}

	@Override
	public int getCapacity() {
		return 16;
	}

}
