/*
 * Gives the monitor's dump an order by mean time per message, worked out again on every compare
 * from each record's totalTime and count.
 */
package unnamed;

import com.syteria.common.business.thread.HandlerMonitor;

import java.util.Comparator;

/**
 * Sort mode 4 of the handler monitor's dump: records by the average time of their messages, largest first.
 */
public class SortModeFourComparator implements Comparator {
    final HandlerMonitor monitor;

    public SortModeFourComparator(HandlerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public int compare(Object a, Object b) {
        MessageRecord first = (MessageRecord) a;
        MessageRecord second = (MessageRecord) b;
        return compareDescending(average(first), average(second));
    }

    private static long average(MessageRecord record) {
        // Integer division truncates, so totalTime 25 over count 4 gives 6. A record with count 0
        // averages 0, so it goes last instead of causing a division by zero.
        return record.count > 0 ? record.totalTime / record.count : 0L;
    }

    private static int compareDescending(long firstValue, long secondValue) {
        // This compares the two values and does not subtract them, so averages far apart cannot
        // overflow the int result. Equal averages give 0.
        return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
    }
}
