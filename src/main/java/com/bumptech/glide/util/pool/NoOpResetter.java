/*
 * Resetter that leaves released objects exactly as they were.
 */
package com.bumptech.glide.util.pool;

class NoOpResetter implements FactoryPools.Resetter<Object> {
  @Override
  public void reset(Object object) {
    // Do nothing.
  }
}
