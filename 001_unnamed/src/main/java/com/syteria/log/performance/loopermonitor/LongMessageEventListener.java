/*
 * Callback given the wall-clock and thread-CPU start and end times of one slow message.
 */
package com.syteria.log.performance.loopermonitor;

public interface LongMessageEventListener {
    void onLongMessage(long wallStart, long wallEnd, long threadStart, long threadEnd);
}
