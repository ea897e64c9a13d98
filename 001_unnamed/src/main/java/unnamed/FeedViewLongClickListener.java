/*
 * Turns a long press on a feed view into a FeedElement.Debug event for its element click listener,
 * carrying the feed position and no payload.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedViewLongClickListener
    implements android.view.View.OnLongClickListener
{
    final FeedView view;

    public FeedViewLongClickListener(FeedView feedview)
    {
        view = feedview;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public boolean onLongClick(View view1)
    {
        if (view.elementClickListener != null)
            view.elementClickListener.onElementClick(view, FeedElement.Debug, view.feedPosition, null);
        // Returning false reports the long press as not consumed, so Android may still run its
        // default long-click handling, such as a context menu.
        return false;
    }
}
