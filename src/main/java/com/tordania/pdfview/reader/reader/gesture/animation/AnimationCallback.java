/*
 * Notified when a timed animation stops, with its start result and a cancel flag.
 */
package com.tordania.pdfview.reader.reader.gesture.animation;

abstract class AnimationCallback {
    abstract void onAnimationEnd(boolean started, boolean canceled);
}
