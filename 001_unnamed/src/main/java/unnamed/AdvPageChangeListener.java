package unnamed;

import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;

/**
 * Page changes of a recommended-feeds container: the shown page becomes the container's current
 * one and is remembered on the feed, so the same page comes back when the row is bound again.
 */
public class AdvPageChangeListener implements CenterViewPager.OnPageChangeListener {
    final FeedAdvContainer container;

    public AdvPageChangeListener(FeedAdvContainer container) {
        this.container = container;
    }

    @Override
    public void onPageSelected(int position) {
        FeedAdvContainer.setCurrentIndex(container, position);
        if (FeedAdvContainer.getFeedDataOf(container) != null) {
            FeedAdvContainer.getFeedDataOf(container).currShowIndex = position;
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Only the settled page matters.
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the settled page matters.
    }
}
