package unnamed;

import com.syteria.util.LocalPhotoDayStateManager;

import java.util.Comparator;

/**
 * Orders remembered photo days (start-of-day times) newest first, so trimming the list to its
 * first entries keeps the most recent days.
 */
public class LocalPhotoDayComparator implements Comparator<Long> {
    final LocalPhotoDayStateManager manager;

    public LocalPhotoDayComparator(LocalPhotoDayStateManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Long lhs, Long rhs) {
        long left = lhs == null ? 0L : lhs.longValue();
        long right = rhs == null ? 0L : rhs.longValue();
        return left < right ? 1 : (left == right ? 0 : -1);
    }
}
