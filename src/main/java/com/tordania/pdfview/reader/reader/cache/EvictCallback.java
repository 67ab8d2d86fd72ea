/*
 * Completion callback that, when run, passes its task to the manager's recycleTileAsync so it is
 * returned to the pool off the calling thread.
 */
package com.tordania.pdfview.reader.reader.cache;

class EvictCallback implements cn.norvavio.moffice.pdf.core.std.Completion {

  final RenderTask tile;
  final PageCacheManager pageCacheManager;

  EvictCallback(PageCacheManager cacheManager, RenderTask tile) {
    this.pageCacheManager = cacheManager;
    this.tile = tile;
  }

  @Override
  public void onComplete() {
    pageCacheManager.recycleTileAsync(tile);
  }
}
