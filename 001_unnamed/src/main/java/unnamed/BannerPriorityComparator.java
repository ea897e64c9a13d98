package unnamed;

import com.syteria.component.banner.Banner;
import com.syteria.component.banner.manager.HotBannerManager;

import java.util.Comparator;

/**
 * Orders the hot banners of the feed header by priority, the most important (lowest value) first,
 * so that HotBannerManager revives the most important pending banner. Null entries go last.
 */
public class BannerPriorityComparator implements Comparator {
    final HotBannerManager manager;

    public BannerPriorityComparator(HotBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object left, Object right) {
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return 1;
        }
        if (right == null) {
            return -1;
        }
        int a = ((Banner) left).getPriority();
        int b = ((Banner) right).getPriority();
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
