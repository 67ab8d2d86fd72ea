/*
 * Runnable that asks its TileManager to start rendering the first tile slot that still needs it.
 */
package com.tordania.pdfview.reader.reader.tiles;

class RefreshTask implements Runnable {
    final TileManager manager;

    RefreshTask(TileManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.prefetchNeighbours();
    }
}
