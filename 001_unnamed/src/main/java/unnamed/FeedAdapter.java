/*
 * Backs a ListView of friend feeds: setFeeds copies a caller's list into the adapter's own list,
 * and getView turns each entry into a FriendFeedView, reusing a recycled view when the list passes
 * one in. Each bound view gets a position that counts the list's header views. A Qzone feed still
 * at operation state 0 is switched to 1 and sent to the activity's handler, so later binds of that
 * feed skip it. The constructor registers a FeedRecycleListener so views moving to the scrap heap
 * release their resources, and until setFeeds runs the list is null and the adapter reports zero
 * items.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.component.FeedViewBuilder;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter.
 */
public class FeedAdapter extends BaseAdapter {

    /**
     * List of feeds
     */
    private List feedList;

    /**
     * Activity whose static helpers supply the list container, layout type, feed source, log tag
     * and handler used while building and binding views.
     */
    final QZoneFriendFeedActivity activity;

    public Object getItem(int position) {
        return getFeed(position);
    }

    /**
     * The recycleListener field initializer runs before this constructor body, so the listener is
     * already non-null when it is registered on the list here.
     */
    public FeedAdapter(QZoneFriendFeedActivity activity, Context context, ListView listView) {
        this.activity = activity;
        CrowdLogCat.getInstance().logMessage("xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVSsWPNdNapiyzLSNRS49AlUpd1SPrTGrfhvtrTv+X2a7hVC3S/i4mSli7CGq1gjpVH");
        listView.setRecyclerListener(recycleListener);
    }

    /**
     * Replaces the contents, not the reference, so later changes to the caller's list do not reach
     * the adapter, and null just empties it; for example, setFeeds with three items and then
     * setFeeds(null) leaves getCount at 0.
     */
    public void setFeeds(List feeds) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVScLPdYYrH48EzLteG0TPssT+p35E8NNoz", 1);
        if (feedList == null) {
            feedList = new ArrayList();
        }
        feedList.clear();

        if (feeds != null) {
            feedList.addAll(feeds);
        }
        notifyDataSetChanged();
    }
    /**
     * Ids are plain positions (see getItemId), which shift whenever feeds are inserted or removed,
     * so they are not reported as stable.
     */
    @Override
    public boolean hasStableIds() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVSDj35+JJecE8GuOEHYLvU96nCwuFd4+kF", 1);
        return false;
    }

    /**
     * Recycle listener.
     */
    final private AbsListView.RecyclerListener recycleListener = new FeedRecycleListener(this);

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVSH3+ALR+pfikHBDYs9JUw254rwPz+MVS9", 1);
        // A null list, before the first setFeeds, counts as empty.
        return feedList == null ? 0 : feedList.size();
    }

    /**
     * Returns null instead of reading past the end, e.g. position 5 on a five-item list yields
     * null; getView relies on this and skips binding.
     */
    public BusinessFeedData getFeed(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVSH3+ALR+pfils2OokfIs8xzek9CUA2W9D", 1);
        return feedList != null && feedList.size() > position ? (BusinessFeedData) feedList.get(position) : null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVSH3+ALR+pfikCJBZ8qG0lhMP+sF54ZEwg", 1);
        return position;
    }

    /**
     * Reads feedsKey from the feed's common info; the result is null when no list has been set
     * yet.
     */
    public String getFeedKey(int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVSH3+ALR+pfik5sUxfTh1BhGBdTpPIIFRP", 1);
        return feedList == null ? null : ((BusinessFeedData) feedList.get(position)).getFeedCommInfo().feedsKey;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View view, ViewGroup parent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVSH3+ALR+pfimitzN0q97Dvwg3ROpIOE8cgjhSCuURTljJKOUMsNiUSQ==", 1);
        FriendFeedView feedview;
        // A null view means there is nothing to reuse, so the activity is prepared and a new view
        // is built in its current layout type; otherwise the recycled view is cast to
        // FriendFeedView.
        if (view == null) {
            QZoneFriendFeedActivity.prepareFeedView(activity);
            feedview = FeedViewBuilder.createFeedView(activity, QZoneFriendFeedActivity.getFeedLayoutType(activity));
        } else {
            feedview = (FriendFeedView) view;
        }
        feedview.getFeedPosition();

        BusinessFeedData feed = getFeed(position);
        // The stored position is offset by the header count, e.g. with one header item 3 is stored
        // as 4; the message below subtracts the count again.
        feedview.setFeedPosition(((ListView) QZoneFriendFeedActivity.getListContainer(activity).getRefreshableView()).getHeaderViewsCount() + position);

        // With no feed at this position the view is returned without binding, keeping whatever it
        // showed before.
        if (feed != null) {
            if (position == 0) {
                QZLog.info("Feeds", QZoneFriendFeedActivity.getLogTag(activity) + "--getView--feedkey--" + feed.getFeedCommInfo().feedsKey);
            }
            FeedViewBuilder.bindFeedView(activity, position, feedview, feed, QZoneFriendFeedActivity.getFeedSource(activity), true);
        }

        // first display of a Qzone feed: mark it and hand it to the activity's handler
        if (feed != null && feed.getFeedCommInfo().isQzoneFeed() && feed.getOperationInfo().operationState == 0) {
            // Setting state 1 before sending means a rebind of the same feed object no longer
            // matches the check and queues no second message.
            feed.getOperationInfo().operationState = 1;
            Message msg = Message.obtain();
            msg.what = 2;
            // arg1 turns the header-adjusted position back into the adapter index: stored 4 minus
            // one header gives 3.
            msg.arg1 = feedview.getFeedPosition() - ((ListView) QZoneFriendFeedActivity.getListView(activity).getRefreshableView()).getHeaderViewsCount();
            msg.obj = feed;
            activity.getHandler().sendMessage(msg);
        }

        return feedview;
    }

    public void clearFeeds() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVSbqJkPgMY6nxZpxxnBp2jmi7CGq1gjpVH", 1);
        if (feedList != null) {
            feedList.clear();
            notifyDataSetChanged();
        }
    }
}
