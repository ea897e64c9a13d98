/*
 * Handles clicks on a whole content view. When the clicked view is a FeedContentView with a click
 * listener, it reports LOGO_ATTACH or NOTHING with that view's feed position as payload. The
 * attach check reads the content view given at construction, while the listener and position come
 * from the clicked view, so the two can differ.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class ContentViewClickListener
    implements android.view.View.OnClickListener
{

    public ContentViewClickListener(FeedContentView feedcontentview)
    {
        contentView = feedcontentview;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        if(view != null && (view instanceof FeedContentView))
        {
            FeedContentView feedcontentview = (FeedContentView)view;
            if(feedcontentview.clickListener != null)
                feedcontentview.clickListener.onClick(feedcontentview, contentView.feedData.isAttach() ? FeedElement.LOGO_ATTACH : FeedElement.NOTHING, feedcontentview.feedPos, Integer.valueOf(feedcontentview.feedPos));
        }
    }

    final FeedContentView contentView;
}
