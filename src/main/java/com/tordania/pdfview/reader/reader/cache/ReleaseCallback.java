/*
 * Completion callback used by releaseTiles: when it runs, it recycles the task's bitmap only when
 * recycleWhenDone is true, as on destroy, and otherwise does nothing.
 */
package com.tordania.pdfview.reader.reader.cache;

class ReleaseCallback implements cn.norvavio.moffice.pdf.core.std.Completion {

  final RenderTask tile;
  final boolean recycleWhenDone;
  final PageCacheManager pageCacheManager;

  ReleaseCallback(PageCacheManager cacheManager, boolean recycleWhenDone,
      RenderTask tile) {
    this.pageCacheManager = cacheManager;
    this.recycleWhenDone = recycleWhenDone;
    this.tile = tile;
  }

  @Override
  public void onComplete() {
    /* 需要时手动回收bitmap */
    if (recycleWhenDone) {
      tile.recycleBitmap();
    }
  }
}
