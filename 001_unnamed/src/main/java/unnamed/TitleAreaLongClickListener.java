/*
 * On a long press of a title sub-area, runs the title view's own long-click handling and then
 * clears its touchConsumed flag. It then sends ITEM_LONG_CLICKED with no payload to the element
 * click listener, if one is set.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedTitleView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class TitleAreaLongClickListener
    implements SubAreaShell.OnAreaLongClickListener
{

    final FeedTitleView view;

    public TitleAreaLongClickListener(FeedTitleView feedtitleview)
    {
        view = feedtitleview;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAreaLongClick(SubAreaShell subareashell)
    {
        view.performLongClick();
        // The flag is cleared only after performLongClick returns, so any long-click listener that
        // reads it during that call sees the earlier value.
        view.touchConsumed = false;
        if (view.elementClickListener != null)
            view.elementClickListener.onElementClick(view, FeedElement.ITEM_LONG_CLICKED, view.feedIndex, null);
    }
}
