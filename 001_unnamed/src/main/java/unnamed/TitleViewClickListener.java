/*
 * Handles a click on a FeedTitleView as a whole. Outside compact mode it always sends NOTHING. In
 * compact mode it picks the reply, comment or gift button from the view's reply-mode, interactive
 * and enabled flags, falling back to NOTHING.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedTitleView;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public final class TitleViewClickListener
    implements View.OnClickListener
{

    public TitleViewClickListener()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // The listener keeps no state and finds the title view from the click argument, so one
        // instance can serve many views; clicks on other view types are ignored.
        if (view != null && view instanceof FeedTitleView)
        {
            FeedTitleView feedtitleview = (FeedTitleView)view;
            if (feedtitleview.elementClickListener != null)
            {
                if (FeedEnv.isCompactMode())
                {
                    FeedElement feedelement = null;
                    // Because | binds tighter than &&, this reads (reply mode or interactive) and
                    // (comment, reply or gift enabled); the non-short-circuit | evaluates both
                    // left-hand calls. For example, reply mode on with only gifts enabled passes
                    // and gives GIFT_BUTTON.
                    if (FeedTitleView.isReplyMode(feedtitleview) | FeedTitleView.isInteractive(feedtitleview)
                            && (FeedTitleView.isCommentEnabled(feedtitleview) || FeedTitleView.isReplyEnabled(feedtitleview) || FeedTitleView.isGiftEnabled(feedtitleview)))
                    {
                        // With comments enabled, reply mode chooses REPLY_BUTTON over
                        // COMMENT_BUTTON; after that, reply is tried before gift.
                        if (FeedTitleView.isCommentEnabled(feedtitleview))
                        {
                            if (FeedTitleView.isReplyMode(feedtitleview))
                                feedelement = FeedElement.REPLY_BUTTON;
                            else
                                feedelement = FeedElement.COMMENT_BUTTON;
                        } else
                        if (FeedTitleView.isReplyEnabled(feedtitleview))
                        {
                            feedelement = FeedElement.REPLY_BUTTON;
                        } else
                        if (FeedTitleView.isGiftEnabled(feedtitleview))
                        {
                            feedelement = FeedElement.GIFT_BUTTON;
                        }
                    } else
                    {
                        feedelement = FeedElement.NOTHING;
                    }
                    if (feedelement != null)
                        feedtitleview.elementClickListener.onElementClick(feedtitleview, feedelement, feedtitleview.feedIndex, Integer.valueOf(feedtitleview.feedIndex));
                } else
                {
                    feedtitleview.elementClickListener.onElementClick(feedtitleview, FeedElement.NOTHING, feedtitleview.feedIndex, Integer.valueOf(feedtitleview.feedIndex));
                }
            }
        }
    }
}
