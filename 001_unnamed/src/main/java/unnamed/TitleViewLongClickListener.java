/*
 * Handles a long press on a FeedTitleView using its touchConsumed flag. If the flag is set or
 * there is no element click listener, it only clears the flag; otherwise it sends
 * ITEM_LONG_CLICKED with no payload.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedTitleView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public final class TitleViewLongClickListener
    implements android.view.View.OnLongClickListener
{

    public TitleViewLongClickListener()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public boolean onLongClick(View view)
    {
        if (view != null && (view instanceof FeedTitleView))
        {
            FeedTitleView feedtitleview = (FeedTitleView)view;
            // A set flag suppresses exactly one long-press event and is cleared here, so the next
            // long press is reported.
            if (feedtitleview.touchConsumed || feedtitleview.elementClickListener == null)
            {
                feedtitleview.touchConsumed = false;
            } else
            {
                feedtitleview.elementClickListener.onElementClick(feedtitleview, FeedElement.ITEM_LONG_CLICKED, feedtitleview.feedIndex, null);
            }
        }
        // Returning true marks every long press as consumed, even on non-title views, so Android
        // skips its default handling.
        return true;
    }
}
