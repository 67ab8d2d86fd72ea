/*
 * A bounded deque whose offer pushes to the front while the inherited take and poll also read the
 * front, so the newest task runs first. remove evicts the oldest task from the back.
 */
package editors.ads.threadpool;

import editors.ads.crypto.Logger;

import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Lifo 队列，先进后出
 */
public class LifoLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {
    public LifoLinkedBlockingDeque(int capacity) {
        super(capacity);
    }

    private static final long serialVersionUID = -4114786347960826192L;

    @Override
    public boolean offer(T e) {
        return super.offerFirst(e);
    }

    @Override
    public T remove() {
        return removeLast();
    }

    /**
     * Logs every removal; on an empty deque it logs and returns null instead of throwing
     * NoSuchElementException.
     */
    public T removeLast() {
        try {
            T t = super.removeLast();
            Logger.logError("LIFOLinkedBlockingDeque", "removeLast: task = " + t);
            return t;
        } catch (NoSuchElementException e) {
            Logger.logError("LIFOLinkedBlockingDeque", "removeLast: error ", e);
            return null;
        }
    }


    @Override
    public T take() {
        try {
            return super.take();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常直接抛出（如InterruptedException）
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
