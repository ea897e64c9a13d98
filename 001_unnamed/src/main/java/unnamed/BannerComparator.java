package unnamed;

import com.syteria.component.banner.Banner;
import com.syteria.component.banner.manager.TopBannerManager;

import java.util.Comparator;

/**
 * Orders the top banners of the friend feed by priority, the most important (lowest value) first,
 * so that TopBannerManager brings up the most important waiting banner.
 */
public class BannerComparator implements Comparator<Banner> {
    final TopBannerManager manager;

    public BannerComparator(TopBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Banner left, Banner right) {
        int a = left.getPriority();
        int b = right.getPriority();
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
