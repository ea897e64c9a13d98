package unnamed;

import com.syteria.statistic.StatisticCollector;
import com.syteria.statistic.access.WnsKeys;
import com.syteria.statistic.access.concept.Statistic;

/**
 * Reports an amount of network traffic as a statistic event: the bytes sent when the flag is set,
 * the bytes received otherwise. The event is queued for the collector's next packet.
 */
public class TrafficReportTask implements Runnable {
    /** Command name the traffic events are filed under. */
    private static final String COMMAND = "qzone.traffic";

    final boolean sent;
    final long bytes;

    public TrafficReportTask(boolean sent, long bytes) {
        this.sent = sent;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        if (bytes <= 0) {
            return;
        }
        StatisticCollector collector = StatisticCollector.getInstance();
        Statistic statistic = collector.createStatistic();
        statistic.put(WnsKeys.COMMAND, COMMAND);
        statistic.put(sent ? WnsKeys.SEND_SIZE : WnsKeys.RECV_SIZE, Long.valueOf(bytes));
        statistic.put(WnsKeys.TIME, Long.valueOf(System.currentTimeMillis()));
        collector.report(statistic);
    }
}
