package unnamed;

import com.syteria.common.business.thread.HandlerMonitor;

import java.util.Comparator;

/**
 * Sort mode 2 of the handler monitor's dump: records by the total time their messages took, largest first.
 */
public class SortModeTwoComparator implements Comparator {
    final HandlerMonitor monitor;

    public SortModeTwoComparator(HandlerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public int compare(Object a, Object b) {
        MessageRecord first = (MessageRecord) a;
        MessageRecord second = (MessageRecord) b;
        return compareDescending(first.totalTime, second.totalTime);
    }

    private static int compareDescending(long firstValue, long secondValue) {
        return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
    }
}
