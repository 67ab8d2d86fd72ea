/*
 * Supplies Rect objects to an ObjectPool, emptying each on release and keeping at most 16 idle.
 */
package editors.ads.pdffiles.ads.core.pool;

import android.graphics.Rect;

final class RectPoolFactory extends ObjectFactory<Rect> {

	@Override
	public void reset(Rect rect) {
		rect.setEmpty();
	}

	@Override
	public Rect create() {
		return new Rect();
	}

	@Override
	public int getCapacity() {
		return 16;
	}

}
