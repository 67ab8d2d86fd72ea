/*
 * Runs timed animations one at a time on the main thread from a single shared queue. Enqueued
 * animations wait until the current one is stopped; then the next one whose start succeeds becomes
 * current and the scheduler reposts itself, ticking one frame per run until that animation stops
 * and the queue is drained again. Detaching drops everything pending.
 */
package com.tordania.pdfview.reader.reader.gesture.animation;

import android.os.Handler;
import android.os.Looper;

import com.tordania.pdfview.reader.lifecycle.BaseController;

import java.util.LinkedList;

public class AnimationScheduler extends BaseController implements Runnable {

    private TimedAnimation current;
    private LinkedList<TimedAnimation> queue = new LinkedList<>();

    private Handler handler;

    private static AnimationScheduler instance = new AnimationScheduler();

    public static AnimationScheduler getInstance() {
        return instance;
    }

    private AnimationScheduler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Polls until an animation starts; each one that fails to start is canceled and discarded,
     * leaving current null if none remain.
     */
    private void drainQueue() {
        if(queue.isEmpty()) {
            current = null;
            return;
        }
        while (!queue.isEmpty()){
            current = queue.poll();
            if(current.start()) {
                handler.post(this);
                return;
            }
            current.cancel();
            current = null;
        }
    }

    /**
     * A running animation is never interrupted; new entries wait behind it.
     */
    private void processNext() {
        if(current == null || current.isStopped()) {
            drainQueue();
        }
    }

    public void enqueue(TimedAnimation anim) {
        queue.add(anim);
        processNext();
    }

    public boolean hasFlingAnimation(){
        if(current == null) {
            return false;
        }

        return !current.isStopped() && current instanceof FlingAnimation;
    }

    @Override
    public void run() {
        if(current == null) {
            return;
        }
        if(!current.isStopped()) {
            current.tickFrame();
            handler.post(this);
        } else {
            drainQueue();
        }
    }

    @Override
    protected void onDetach() {
        current = null;
        queue.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
