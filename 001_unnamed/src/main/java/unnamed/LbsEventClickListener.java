/*
 * Reports a click as FEED_LBS_EVENT with the item's event object as payload, only when an element
 * listener is set and the event is non-null. The clicked view is not passed on; null goes in its
 * place.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedLBSEvent;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class LbsEventClickListener
    implements android.view.View.OnClickListener
{

    public LbsEventClickListener(FeedLBSEvent feedlbsevent)
    {
        event = feedlbsevent;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        if(event.elementClickListener != null && FeedLBSEvent.getLbsEvent(event) != null)
            event.elementClickListener.onClick(null, FeedElement.FEED_LBS_EVENT, event.feedPosition, FeedLBSEvent.getLbsEvent(event));
    }

    final FeedLBSEvent event;
}
