package unnamed;

import java.util.Comparator;

/**
 * Orders the samples of a sliding percentile by the order they were added (their time index),
 * oldest first.
 */
public class TimeComparator implements Comparator<ProgressItem> {
    @Override
    public int compare(ProgressItem first, ProgressItem second) {
        return first.time < second.time ? -1 : (first.time == second.time ? 0 : 1);
    }
}
