/*
 * Keeps an ad container's state in step with its pager when a page is selected. For the selected
 * page it starts video if the page is a FeedView and records the view and index. Only for ad type
 * 3001, and only when the index actually changed, it reports an ADV_CONTAINER click. It then
 * copies the index into the container's info, exposes the following pages for types 3002 and 3003,
 * and finally reports the user action and refreshes data. The scroll callbacks do nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class FeedAdvPageChangeListener
        implements CenterViewPager.OnPageChangeListener
{
    final FeedAdvContainer advContainer;

    public FeedAdvPageChangeListener(FeedAdvContainer feedAdvContainer)
    {
        this.advContainer = feedAdvContainer;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onPageSelected(int pageIndex)
    {
        FLog.info("FeedContainerViewPager", "onPageSelected:" + pageIndex);
        // The adapter may return null here; that skips video playback, but null is still stored as
        // the current view.
        View pageView = FeedAdvContainer.getAdapter(this.advContainer).getViewAt(pageIndex);
        if ((pageView != null) && ((pageView instanceof FeedView)))
            ((FeedView)pageView).playVideo();
        FeedAdvContainer.setCurrentView(this.advContainer, pageView);
        // The comparison uses the old index, so it must run before setCurrentIndex below;
        // reselecting the same page reports nothing.
        if ((FeedAdvContainer.getCurrentIndex(this.advContainer) != pageIndex) && (FeedAdvContainer.getListener(this.advContainer) != null) && (FeedAdvContainer.getAdvType(this.advContainer) == 3001))
            FeedAdvContainer.getListener(this.advContainer).onFeedElementClick(FeedAdvContainer.getAdapter(this.advContainer).getViewAt(pageIndex), FeedElement.ADV_CONTAINER, this.advContainer.position, null);
        FeedAdvContainer.setCurrentIndex(this.advContainer, pageIndex);
        if (FeedAdvContainer.getInfo(this.advContainer) != null)
        {
            // The info object records the same index the container now holds.
            FeedAdvContainer.getInfo(this.advContainer).currShowIndex = FeedAdvContainer.getCurrentIndex(this.advContainer);
            if (FeedAdvContainer.getAdvType(this.advContainer) == 3002)
            {
                // This exposes getAdvCount consecutive pages starting from the current one; e.g.
                // with current index 2 and count 2, pages 2 and 3 are exposed.
                for (int j = 0; j < FeedAdvContainer.getAdvCount(this.advContainer); j++)
                    FeedAdvContainer.exposeFeedAt(this.advContainer, this.advContainer.position, FeedAdvContainer.getInfo(this.advContainer), FeedAdvContainer.getCurrentIndex(this.advContainer) + j);
            }
            else if (FeedAdvContainer.getAdvType(this.advContainer) == 3003)
            {
                ArrayList<BusinessFeedData> recFeedDatas = FeedAdvContainer.getInfo(this.advContainer).getRecBusinessFeedDatas();
                // For type 3003, exposure runs only when recommended feed data exists, and it
                // covers the same index range as type 3002.
                if ((recFeedDatas != null) && (recFeedDatas.size() > 0))
                {
                    int i = 0;
                    while (i < FeedAdvContainer.getAdvCount(this.advContainer))
                    {
                        this.advContainer.exposeRecFeed(FeedAdvContainer.getInfo(this.advContainer), FeedAdvContainer.getCurrentIndex(this.advContainer) + i);
                        i++;
                    }
                }
            }
        }
        // These two steps run on every selection, even when info is null, and refreshData is
        // passed the info as is.
        UserActionReportHelper.report(FeedAdvContainer.getCurrentIndex(this.advContainer), FeedAdvContainer.getAdapter(this.advContainer).getFeedId(), FeedAdvContainer.getAdapter(this.advContainer));
        FeedAdvContainer.getDataManager(this.advContainer).refreshData(FeedAdvContainer.getInfo(this.advContainer));
    }

    @Override
    public void onPageScrolled(int pageIndex, float offset, int offsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
