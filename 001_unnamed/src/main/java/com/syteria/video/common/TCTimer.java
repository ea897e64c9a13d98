/*
 * Runs a repeating java.util.Timer at a fixed frequency, keeping a per-instance tick count and
 * total tick budget that static accessors taking the instance expose. The tick interval is static,
 * so each new TCTimer overwrites it for all instances and for the static conversion helpers.
 * Construct first, set callbacks and count, then call start and stop.
 */
package com.syteria.video.common;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Timer;

import mqq.app.MobileQQ;

import unnamed.TickTask;

public class TCTimer {

    /**
     * Shared by all instances and set by the most recent constructor call.
     */
    private static int intervalMs;
    private int tickCount;
    private TCTimerCallback tickCallback;
    private TCTimerCallback completeCallback;
    private Timer timer;
    private String simpleName;
    private int totalTicks;

    public static int getTickCount(TCTimer tcTimer) {
        return tcTimer.tickCount;
    }

    public static int updateTickCount(TCTimer tcTimer, int ticks) {
        tcTimer.tickCount = ticks;
        return ticks;
    }

    public static TCTimerCallback getTickCallback(TCTimer tcTimer) {
        return tcTimer.tickCallback;
    }

    public static int currentIntervalMs() {
        return intervalMs;
    }

    public static int getTotalTicks(TCTimer tcTimer) {
        return tcTimer.totalTicks;
    }

    public static TCTimerCallback getCompleteCallback(TCTimer tcTimer) {
        return tcTimer.completeCallback;
    }

    // Returns the tick count before incrementing it.
    public static int incrementTickCount(TCTimer tcTimer) {
        return tcTimer.tickCount++;
    }

    public TCTimer(int frequency, int totalTimeMs) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.simpleName = getClass().getSimpleName();
        // frequency must be from 1 to 1000: zero throws ArithmeticException, and above 1000 the
        // interval becomes 0, which scheduleAtFixedRate rejects.
        intervalMs = (1000 / frequency);
        // Counts whole seconds only, plus one tick for time zero: frequency 10 and 2500 ms give
        // 2*10+1 = 21.
        this.totalTicks = ((totalTimeMs / 1000 * frequency + 1));
        this.tickCount = 0;
    }

    public static int getIntervalMs() {
        return intervalMs;
    }

    public static int ticksToMillis(int ticks) {
        return (intervalMs * ticks);
    }

    public static int millisToTicks(int timeMs) {
        // Rounds down: with a 100 ms interval, 250 ms gives 2 ticks.
        return (timeMs / intervalMs);
    }

    public void setTickCount(int ticks) {
        this.tickCount = ticks;
    }

    public void setTickCountFromMillis(int timeMs) {
        this.tickCount = millisToTicks(timeMs);
    }

    public void start() {
        // A second start while running does nothing, so only one Timer schedules ticks.
        if (this.timer == null) {
            this.timer = new Timer();
            // The first tick runs at once, then one every intervalMs.
            this.timer.scheduleAtFixedRate(new TickTask(this), 0L, intervalMs);
        }
    }

    public void stop() {
        if (this.timer != null) {
            this.timer.cancel();
            // A cancelled Timer cannot be scheduled again, so clearing it lets start create a new
            // one; tickCount is kept.
            this.timer = null;
        }
    }

    public void resetTickCount() {
        this.tickCount = 0;
    }

    public void setTickCallback(TCTimerCallback callback) {
        this.tickCallback = callback;
    }

    public void setCompleteCallback(TCTimerCallback callback) {
        this.completeCallback = callback;
    }

public interface TCTimerCallback {
    int onTick(TCTimerCallback timerCallback, boolean isTimeout, int tickCount, int totalTicks);
}
}
