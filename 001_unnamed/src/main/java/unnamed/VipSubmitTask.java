package unnamed;

import com.syteria.statistic.StatisticCollector;
import com.syteria.statistic.access.WnsKeys;
import com.syteria.statistic.access.concept.Statistic;

/**
 * Reports the outcome of a VIP service attempt as a statistic event: where it was started from,
 * the VIP type and the status code, queued for the collector's next packet.
 */
public class VipSubmitTask implements Runnable {
    /** Command name the VIP events are filed under. */
    private static final String COMMAND = "qzone.vip.submit";

    final long submitFrom;
    final int vipType;
    final int statusCode;

    public VipSubmitTask(long submitFrom, int vipType, int statusCode) {
        this.submitFrom = submitFrom;
        this.vipType = vipType;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        StatisticCollector collector = StatisticCollector.getInstance();
        Statistic statistic = collector.createStatistic();
        statistic.put(WnsKeys.COMMAND, COMMAND);
        statistic.put(WnsKeys.RESULT_CODE, Integer.valueOf(statusCode));
        statistic.put(WnsKeys.DETAIL, "from=" + submitFrom + "&type=" + vipType);
        statistic.put(WnsKeys.TIME, Long.valueOf(System.currentTimeMillis()));
        collector.report(statistic);
    }
}
