package unnamed;

import com.syteria.common.business.thread.HandlerMonitor;

import java.util.Comparator;

/**
 * Sort mode 3 of the handler monitor's dump: records by their slowest single message, largest first.
 */
public class SortModeThreeComparator implements Comparator {
    final HandlerMonitor monitor;

    public SortModeThreeComparator(HandlerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public int compare(Object a, Object b) {
        MessageRecord first = (MessageRecord) a;
        MessageRecord second = (MessageRecord) b;
        return compareDescending(first.maxTime, second.maxTime);
    }

    private static int compareDescending(long firstValue, long secondValue) {
        return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
    }
}
