/*
 * ObjectPool's hooks: create, reset on release, and idle capacity.
 */
package editors.ads.pdffiles.ads.core.pool;

public abstract class ObjectFactory<T> {
	public abstract T create();

	public abstract void reset(T t);

	public abstract int getCapacity();
}
