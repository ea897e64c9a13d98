/*
 * When run, reports that one recommended feed inside an ad container was shown, as a
 * SPECIAL_CARE_IN_CONTAINER_EXPOSURE event carrying that feed's data. The container, feed data,
 * index and position are fixed at construction. The checks happen at run time, so a list that
 * shrank after the task was created makes it skip the report.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedAdvSpecialCareExposureTask implements Runnable
{
    final FeedAdvContainer advContainer;
    final BusinessFeedData feedData;
    final int index;
    final int position;

    public FeedAdvSpecialCareExposureTask(FeedAdvContainer feedAdvContainer, BusinessFeedData businessFeedData, int index, int position)
    {
        this.advContainer = feedAdvContainer;
        this.feedData = businessFeedData;
        this.index = index;
        this.position = position;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        // All four conditions must hold; e.g. with two recommended feeds an index of 2 fails and
        // nothing is sent. No source view is passed.
        if ((this.feedData.isSpecialCareInContainerFeed()) && (FeedAdvContainer.getClickListener(this.advContainer) != null) && (this.feedData.getRecBusinessFeedDatas() != null) && (this.feedData.getRecBusinessFeedDatas().size() > this.index))
            FeedAdvContainer.getClickListener(this.advContainer).onFeedElementClick(null, FeedElement.SPECIAL_CARE_IN_CONTAINER_EXPOSURE, this.position, this.feedData.getRecBusinessFeedDatas().get(this.index));
    }
}
