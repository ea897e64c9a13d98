/*
 * Hands values to the registered callbacks at display-frame pace, one value per frame. addValue
 * and addAllValues append to the queue and post the frame callback unless one is already pending.
 * Each frame takes the head value, gives it to every callback, and posts again only while values
 * remain. The running flag is the shared state that keeps at most one frame pending.
 */
package com.tencent.component.animation.rebound;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AnimationQueueFrameCallback;

/**
 * Plays a queue of values one per frame: each frame the next value goes to every callback, until
 * the queue is empty.
 */
public class AnimationQueue {
    /**
     * Gets one queued value per frame.
     */
    public interface Callback {
        void onFrame(Double value);
    }

    private final ChoreographerCompat choreographer = ChoreographerCompat.getInstance();
    private final Queue<Double> pendingQueue = new LinkedList<Double>();
    /**
     * Copy-on-write, so a callback may add or remove callbacks while a frame is looping over them.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
    private final ChoreographerCompat.FrameCallback frameCallback = new AnimationQueueFrameCallback(this);
    /**
     * Stays true from the first post until a frame finds the queue empty. clearValues leaves it
     * set, so the next frame polls null, calls no callback and resets it.
     */
    private boolean running;

    public static void handleFrame(AnimationQueue queue, long frameTimeNanos) {
        queue.onFrame(frameTimeNanos);
    }

    public void addValue(Double value) {
        pendingQueue.add(value);
        runIfIdle();
    }

    public void addAllValues(Collection<Double> values) {
        pendingQueue.addAll(values);
        runIfIdle();
    }

    public void clearValues() {
        pendingQueue.clear();
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    private void runIfIdle() {
        if (!running) {
            running = true;
            choreographer.postFrameCallback(frameCallback);
        }
    }

    private void onFrame(long frameTimeNanos) {
        Double next = pendingQueue.poll();
        if (next != null) {
            for (Callback callback : callbacks) {
                callback.onFrame(next);
            }
        }
        if (pendingQueue.isEmpty()) {
            running = false;
        } else {
            choreographer.postFrameCallback(frameCallback);
        }
    }
}
