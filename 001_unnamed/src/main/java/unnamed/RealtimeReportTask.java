package unnamed;

import com.syteria.network.ttt.TTTRealTimeReportFinishIml;
import com.syteria.network.ttt.TTTReportManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.Map;

/**
 * Sends one realtime feed report off the caller's thread. The manager hands over its first three
 * codes rotated (second, third, first); they are put back in their order before the report is
 * dispatched, and the callback is told when it is done.
 */
public class RealtimeReportTask implements Runnable {
    final TTTReportManager manager;
    final int second;
    final int third;
    final int first;
    final long time;
    final Map<Integer, String> extras;
    final BusinessFeedData feedData;
    final int index;
    final int extraCode;
    final TTTRealTimeReportFinishIml callback;

    public RealtimeReportTask(TTTReportManager manager, int second, int third, int first, long time,
            Map<Integer, String> extras, BusinessFeedData feedData, int index, int extraCode,
            TTTRealTimeReportFinishIml callback) {
        this.manager = manager;
        this.second = second;
        this.third = third;
        this.first = first;
        this.time = time;
        this.extras = extras;
        this.feedData = feedData;
        this.index = index;
        this.extraCode = extraCode;
        this.callback = callback;
    }

    @Override
    public void run() {
        TTTReportManager.dispatchRealtime(this.manager, this.first, this.second, this.third, this.time, this.extras,
                this.feedData, this.index, this.extraCode, this.callback);
    }
}
