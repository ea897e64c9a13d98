package unnamed;

import java.util.Comparator;

/**
 * Orders speed samples newest first (latest end time first), so the head of the list holds the
 * most recent transfers.
 */
public class SampleComparator implements Comparator<SpeedSample> {
    public int compare(SpeedSample a, SpeedSample b) {
        if (a.end != b.end) {
            return a.end > b.end ? -1 : 1;
        }
        if (a.start != b.start) {
            return a.start > b.start ? -1 : 1;
        }
        return 0;
    }
}
