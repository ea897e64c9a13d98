/*
 * A Runnable that reports the exposure of one recommended feed inside a container feed to the
 * container's click listener.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAdvContainer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedAdvExposureTask implements Runnable {

    final FeedAdvContainer container;
    final BusinessFeedData data;
    final int position;
    final int index;

 public FeedAdvExposureTask(FeedAdvContainer feedAdvContainer, BusinessFeedData data, int position, int index
 ) {
     this.container = feedAdvContainer;
     this.data = data;
     this.position = position;
     this.index = index;
     if (NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
     }
 }

    @Override
    public void run()
    {
        // The report is sent only for a special-care container feed that has a listener and a
        // recommended list longer than position. For example, with 3 items a position of 3 is
        // skipped. The view argument is null, and index rather than position is passed as the
        // position argument.
        if(data.isSpecialCareInContainerFeed() && FeedAdvContainer.getClickListener(container) != null && data.getRecBusinessFeedDatas() != null && data.getRecBusinessFeedDatas().size() > position)
        {
            //曝光
            FeedAdvContainer.getClickListener(container).onClick(null, FeedElement.SPECIAL_CARE_IN_CONTAINER_EXPOSURE, index, data.getRecBusinessFeedDatas().get(position));
        }
    }
}
