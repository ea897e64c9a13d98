/*
 * Forwards a plain click on a feed view to that view's element click listener as a
 * FeedElement.NOTHING event, passing the feed position both as the position and, boxed, as the
 * event data.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedViewClickListener
    implements android.view.View.OnClickListener
{
    final FeedView view;

    public FeedViewClickListener(FeedView feedview)
    {
        view = feedview;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view1)
    {
        // The listener is read at click time, so one set or cleared after construction takes
        // effect; with none, the click is dropped.
        if (view.elementClickListener != null)
            view.elementClickListener.onElementClick(view, FeedElement.NOTHING, view.feedPosition, Integer.valueOf(view.feedPosition));
    }
}
