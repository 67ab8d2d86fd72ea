package com.tordania.pdfview.reader.util;

import editors.ads.pdffiles.ads.core.pool.PoolFactory;

/**
 * Pool of up to 16 regions; a returned region is reset so no stale rects or flags leak into the
 * next acquire.
 */
final class RenderRegionFactory extends PoolFactory<RenderRegion> {
    @Override
    public void recycleRegion(RenderRegion region) {
        region.reset();
    }

    @Override
    public RenderRegion createRegion() {
        return new RenderRegion();
    }

    @Override
    public int getPoolSize() {
        return 16;
    }
}
