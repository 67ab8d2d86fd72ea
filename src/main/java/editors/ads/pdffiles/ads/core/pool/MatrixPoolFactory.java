/*
 * Supplies Matrix objects to an ObjectPool, resetting each to identity on release and keeping at
 * most 16 idle.
 */
package editors.ads.pdffiles.ads.core.pool;

import android.graphics.Matrix;

final class MatrixPoolFactory extends ObjectFactory<Matrix> {

	@Override
	public void reset(Matrix matrix) {
		matrix.reset();
	}

	@Override
	public Matrix create() {
		return new Matrix();
	}

	@Override
	public int getCapacity() {
		return 16;
	}

}
