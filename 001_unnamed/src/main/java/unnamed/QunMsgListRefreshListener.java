/*
 * Connects the pull-to-refresh list of the message list activity to the activity: a pull refreshes
 * the content, the end of a refresh hides the progress indicator, and a load-more request fetches
 * further items through doGetMore2.
 */
package unnamed;

import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.qun.ui.activity.QzoneQunMsgbListActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunMsgListRefreshListener
    implements PullToRefreshBase.OnRefreshListener
{

    public QunMsgListRefreshListener(QzoneQunMsgbListActivity qzonequnmsgblistactivity)
    {
        activity = qzonequnmsgblistactivity;
    }

    public void onRefresh(PullToRefreshBase pulltorefreshbase)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGA0RxACvJogfFTQ/JQfM4fYfAlib8q+NxPvoWUIVRdM7hg36kII4w2bjMnvbMsQtKaqC30s98kMfAC7gxp6JwV0GSuwDGDC6c=", 1);
        // Audio in every feed bubble is stopped first, before the list content is refreshed.
        AudioFeedBubble.stopAll();
        activity.doRefresh2();
    }

    public void onRefreshComplete(PullToRefreshBase pulltorefreshbase)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGA0RxACvJogfFTQ/JQfM4fYfAlib8q+NxPvoWUIVRdM7hg36kII4w2bjMnvbMsQtJ+r5wv6d+rwMwxVSEdjPVi8ALuDGnonBXQZK7AMYMLpw==", 1);
        // Only the progress indicator is hidden here; no data is loaded.
        activity.hideProgress();
    }

    public void onLoadMore(PullToRefreshBase pulltorefreshbase)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGA0RxACvJogfFTQ/JQfM4fYfAlib8q+NxPvoWUIVRdM7hg36kII4w2GLD2hsDe3Or+B7oTb4qhXvAC7gxp6JwV0GSuwDGDC6c=", 1);
        // Uses the same doGetMore2 call that QunMsgListHandler makes for message 1.
        activity.doGetMore2();
    }

    final QzoneQunMsgbListActivity activity;
}
