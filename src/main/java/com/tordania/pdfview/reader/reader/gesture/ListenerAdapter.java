/*
 * Passes ScaleAnimator callbacks to a FlingGestureBase: each frame and the final step zoom the
 * owner by the horizontal factor around the focus point, and the vertical factor is ignored.
 */
package com.tordania.pdfview.reader.reader.gesture;

class ListenerAdapter implements ScaleAnimator.Listener {

    final FlingGestureBase owner;

    ListenerAdapter(final FlingGestureBase owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onScale(final float scaleFactorX, final float scaleFactorY, final float focusX, final float focusY) {
        this.owner.zoom(scaleFactorX, focusX, focusY);
    }

    @Override
    public void onScaleEnd(final float scaleFactorX, final float scaleFactorY, final float focusX, final float focusY) {
        this.owner.zoom(scaleFactorX, focusX, focusY);
        // Only the final step asks the owner to settle, after its closing zoom has been applied.
        this.owner.onSettle();
    }
}
