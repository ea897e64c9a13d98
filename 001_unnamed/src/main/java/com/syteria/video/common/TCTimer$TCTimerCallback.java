package com.syteria.video.common;

/**
 * Called on each timer tick; isTimeout tells the timeout call from a regular frame tick.
 */
public interface TCTimer$TCTimerCallback {
    int onTick(TCTimer$TCTimerCallback timerCallback, boolean isTimeout, int tickCount, int totalTicks);
}
