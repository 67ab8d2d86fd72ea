package editors.ads.pdffiles.ads.core.pool;

import java.util.concurrent.atomic.AtomicInteger;

public class RingBuffer<T> {
	/**
	 * 已提交的写指针
	 */
	private final AtomicInteger committedIndex;

	/**
	 * 读指针
	 */
	private final AtomicInteger readIndex;

	/**
	 * 写指针
	 */
	private final AtomicInteger writeIndex;

	/**
	 * 缓存ringbuffer
	 */
	private final Object[] buffer;

	public RingBuffer(int capacity) {
		this.committedIndex = new AtomicInteger(0);
		this.readIndex = new AtomicInteger(0);
		this.writeIndex = new AtomicInteger(0);

		if (capacity < 0) {
			throw new IllegalArgumentException("illegal capacity " + capacity);
		}
		// One slot is always left empty to tell full from empty: capacity 16 makes 17 slots,
		// holding 16.
		buffer = new Object[capacity + 1];
	}

	@SuppressWarnings("unchecked")
	public boolean offer(T value) {

		// Indexes only grow and are reduced modulo buffer.length when used.
		int currentRead = readIndex.get();
		int currentWrite = writeIndex.get();
		int nextWrite = currentWrite + 1;
		// check if we have enough space
		if ((nextWrite % buffer.length) == (currentRead % buffer.length)) {
			return false;// buffer full
		}
		// try to claim our write index
		if (!writeIndex.compareAndSet(currentWrite, nextWrite)) {
			// another writer claimed it first
			return false;
		}
		buffer[currentWrite % buffer.length] = value;
		// wait until earlier writers have committed, then commit our write
		while (!committedIndex.compareAndSet(currentWrite,
				nextWrite)) {
			Thread.yield();
		}
		return true;
	}

	/**
	 * 自旋锁方式读，如果读的过程中数据被修改，那就重读
	 */
	@SuppressWarnings("unchecked")
	public T poll() {

		for (;;) {
			int currentRead = readIndex.get();
			int currentCommit = committedIndex.get(); // committedIndex is read after readIndex
			// check we have elements to read
			if (currentRead % buffer.length == currentCommit % buffer.length) {
				return null;
			}else{
				// get value, do commit read: commit that we've read
				@SuppressWarnings("rawtypes")
				Object value = buffer[currentRead % buffer.length];
				// Only one reader wins each slot; a loser rereads the indexes and tries again.
				if (readIndex.compareAndSet(currentRead, currentRead + 1)) {
					return (T) value;
				}
			}

		}
	}

	/**
	 * Counts claimed writes, including ones not yet committed.
	 */
	public int size() {
		int size = writeIndex.get() - readIndex.get();
		return size < 0 ? 0 : size;
	}

	/**
	 * 如果poll失败则直接返回，避免了自旋操作
	 */
	@SuppressWarnings("unchecked")
	public T tryPoll() {
		int currentRead = readIndex.get();
		int currentCommit = committedIndex.get(); // committedIndex is read after readIndex

		if (currentRead % buffer.length == currentCommit % buffer.length) {
			return null;
		} else {
			@SuppressWarnings("rawtypes")
			Object value = buffer[currentRead % buffer.length];
			if (readIndex.compareAndSet(currentRead, currentRead + 1)) {
				return (T) value;
			} else {
				return null;
			}
		}
	}

	/**
	 * Spins until readers have caught up with every claimed write.
	 */
	public void clear() {
		while (size() > 0)
			poll();
	}
}
