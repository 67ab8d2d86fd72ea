/*
 * Factory for the RenderRegion pool: create makes a fresh region, reset clears one via
 * RenderRegion.reset, and the pool capacity is 16.
 */
package com.tordania.pdfview.reader.util;

import editors.ads.pdffiles.ads.core.pool.ObjectFactory;

final class RenderRegionFactory extends ObjectFactory<RenderRegion> {
    @Override
    public void reset(RenderRegion region) {
        region.reset();
    }

    @Override
    public RenderRegion create() {
        return new RenderRegion();
    }

    @Override
    public int getCapacity() {
        return 16;
    }
}
