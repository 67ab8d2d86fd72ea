/*
 * Recycles objects through a RingBuffer sized by the factory: acquire takes an idle object or
 * creates one, and release resets the object and stores it if a slot is free.
 */
package editors.ads.pdffiles.ads.core.pool;

public class ObjectPool<T> {
	private final RingBuffer<T> buffer;

	private final ObjectFactory<T> factory;

	public ObjectPool(ObjectFactory<T> factory) {
		this.factory = factory;
		this.buffer = new RingBuffer<T>(factory.getCapacity());
	}

	public T acquire() {
		T result = buffer.tryPoll();
		if (result == null) {
			result = factory.create();
		}
		return result;
	}

	public void clear() {
		buffer.clear();
	}

	public T release(T unit) {
		if (unit == null) {
			return null;
		}
		this.factory.reset(unit);
		buffer.offer(unit);
		return null;
	}
}
