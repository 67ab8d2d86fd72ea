/*
 * Empties each list before it goes back into its pool.
 */
package com.bumptech.glide.util.pool;

import java.util.List;

class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
  @Override
  public void reset(List<T> list) {
    list.clear();
  }
}
