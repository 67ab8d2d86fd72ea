package com.bumptech.glide.util.pool;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.List;

public final class FactoryPools {
  private static final String TAG = "FactoryPools";
  private static final Resetter<Object> noOpResetter = new NoOpResetter();

  /**
   * Interface for the creation of an object.
   *
   * @param <T> The type of object to create.
   */
  public interface Factory<T> {
    /** Returns a new instance of the expected class. */
    T create();
  }

  /**
   * Interface for resetting the state of an object before it is returned to the pool.
   *
   * @param <T> The type of object to reset.
   */
  public interface Resetter<T> {
    /** Resets the state of the object. */
    void reset(T object);
  }

  /** Interface for allowing objects to notify the pool when they've been released. */
  public interface Poolable {
    StateVerifier getVerifier();
  }

  /** Returns a new finite pool using the given pool implementation {@link Factory}. */
  public static <T extends Poolable> Pools.Pool<T> createSimplePool(int size, Factory<T> factory) {
    return createPool(new Pools.SimplePool<T>(size), factory);
  }

  /** Returns a new finite pool using the given pool implementation {@link Factory}. */
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(
      int size, Factory<T> factory) {
    return createPool(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Returns a new pool for {@link List}s of the given generic type that cannot be larger than the
   * default size.
   */
  public static <T> Pools.Pool<List<T>> createListPool() {
    // Caps how many idle lists are kept, not how long a list may grow.
    final int defaultSize = 20;
    return createListPool(defaultSize);
  }

  // The names the served Glide library calls, since this copy replaces its class.
  public static <T extends Poolable> Pools.Pool<T> simple(int size, Factory<T> factory) {
    return createSimplePool(size, factory);
  }

  public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
    return createSynchronizedPool(size, factory);
  }

  public static <T> Pools.Pool<List<T>> threadSafeList() {
    return createListPool();
  }

  public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
    return createListPool(size);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> getNoOpResetter() {
    // The unchecked cast holds because reset ignores its argument, so one instance serves every
    // type.
    return (Resetter<T>) noOpResetter;
  }

  /**
   * Returns a new pool for {@link List}s of the given generic type that cannot be larger than the
   * given size.
   */
  public static <T> Pools.Pool<List<T>> createListPool(int size) {
    // List pools are always synchronized, unlike those from createSimplePool.
    return createPool(
        new Pools.SynchronizedPool<List<T>>(size), new ListFactory<T>(), new ListResetter<T>());
  }

  /**
   * Pools of Poolable objects get no resetter; only the verifier's recycled flag changes on
   * acquire and release.
   */
  private static <T extends Poolable> Pools.Pool<T> createPool(
      Pools.Pool<T> pool, Factory<T> factory) {
    return createPool(pool, factory, FactoryPools.<T>getNoOpResetter());
  }

  private static <T> Pools.Pool<T> createPool(Pools.Pool<T> pool,
      Factory<T> factory, Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  /**
   * Wraps a fixed-size pool and falls back to the factory when the pool has nothing idle.
   */
  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    FactoryPool(Pools.Pool<T> pool, Factory<T> factory,
        Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Cleared on every acquire, whether the object was pooled or newly created, so
      // throwIfRecycled passes until the next release.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
      }
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean release(T instance) {
      // Marked recycled before reset and before the pool's release, so use after release throws
      // even when a full pool drops the instance.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
      }
      resetter.reset(instance);
      // False when the backing pool is full; the instance is then discarded, already reset and
      // marked recycled.
      return pool.release(instance);
    }
  }
}
