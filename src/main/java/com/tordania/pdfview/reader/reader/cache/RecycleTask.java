/*
 * Runnable posted by recycleTileAsync: it returns the task to the manager's pool, then clears the
 * task's ready flag and bitmap reference.
 */
package com.tordania.pdfview.reader.reader.cache;

class RecycleTask implements Runnable {

  final RenderTask tile;
  final PageCacheManager pageCacheManager;

  RecycleTask(PageCacheManager cacheManager, RenderTask tile) {
    pageCacheManager = cacheManager;
    this.tile = tile;
  }

  @Override
  public void run() {
    /* 将该Tile交还缓存池 */
    pageCacheManager.pool.releaseTask(tile);
    tile.ready = false;
    tile.bitmap = null;
  }
}
