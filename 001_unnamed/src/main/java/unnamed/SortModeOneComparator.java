package unnamed;

import com.syteria.common.business.thread.HandlerMonitor;

import java.util.Comparator;

/**
 * Sort mode 1 of the handler monitor's dump: records by how many messages were dispatched, largest first.
 */
public class SortModeOneComparator implements Comparator {
    final HandlerMonitor monitor;

    public SortModeOneComparator(HandlerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public int compare(Object a, Object b) {
        MessageRecord first = (MessageRecord) a;
        MessageRecord second = (MessageRecord) b;
        return compareDescending(first.count, second.count);
    }

    private static int compareDescending(long firstValue, long secondValue) {
        return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
    }
}
