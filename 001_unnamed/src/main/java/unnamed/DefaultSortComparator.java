package unnamed;

import com.syteria.common.business.thread.HandlerMonitor;

import java.util.Comparator;

/**
 * The handler monitor's dump order when no sort mode is chosen: records by message label, so the
 * same message always appears at the same place in successive dumps.
 */
public class DefaultSortComparator implements Comparator {
    final HandlerMonitor monitor;

    public DefaultSortComparator(HandlerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public int compare(Object a, Object b) {
        MessageRecord first = (MessageRecord) a;
        MessageRecord second = (MessageRecord) b;
        String firstLabel = first.label == null ? "" : first.label;
        String secondLabel = second.label == null ? "" : second.label;
        return firstLabel.compareTo(secondLabel);
    }
}
