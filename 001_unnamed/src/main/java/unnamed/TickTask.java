package unnamed;

import com.syteria.video.common.TCTimer;

import java.util.TimerTask;

/**
 * One tick of a TCTimer, on the timer's thread: the tick callback hears each tick with its time
 * (ms, the ticks counted so far times the interval; the recorder's modes take it as the recorded
 * length); once all ticks of the timer's run have passed, the complete callback hears the timeout
 * and the timer stops.
 */
public class TickTask extends TimerTask {
    final TCTimer timer;

    public TickTask(TCTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        int tick = TCTimer.incrementTickCount(timer);
        int totalTicks = TCTimer.getTotalTicks(timer);
        if (tick < totalTicks) {
            TCTimer.TCTimerCallback tickCallback = TCTimer.getTickCallback(timer);
            if (tickCallback != null) {
                tickCallback.onTick(tickCallback, false, TCTimer.ticksToMillis(tick), totalTicks);
            }
            return;
        }
        timer.stop();
        TCTimer.TCTimerCallback completeCallback = TCTimer.getCompleteCallback(timer);
        if (completeCallback != null) {
            completeCallback.onTick(completeCallback, true, TCTimer.ticksToMillis(tick), totalTicks);
        }
    }
}
