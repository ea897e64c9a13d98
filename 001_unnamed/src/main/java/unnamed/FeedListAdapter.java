/*
 * List adapter that shows feed items in the user home's pull-to-refresh list. It keeps its own
 * feed list, which setFeeds creates on first use. getCount, getFeed and getView read that list,
 * while clearFeeds and setFeeds refill it and notify the list view. getView reuses recycled rows,
 * gives each row its absolute list position counting header rows, and binds data only when the
 * activity's view mode is not 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.component.FeedViewBuilder;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends BaseAdapter
{

    /**
     * Owned by the adapter; null until the first setFeeds, and every reader treats null as an
     * empty list.
     */
    private List feeds;
    final QZoneUserHomeActivity activity;

    public FeedListAdapter(QZoneUserHomeActivity qzoneuserhomeactivity, Context context)
    {
        super();
        activity = qzoneuserhomeactivity;
        CrowdLogCat.getInstance().log("xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1h/ziCFe193kDy3h8IbX/w/n0tvpibUSv7A6qgTEYGkjl3VI+tMat+GCYB2MeE6B+w==");
    }

    public void clearFeeds()
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1h/ziCFe193kDy3h8IbX/w9bP3J0GBQyt6qCPNOeHHVH", 1);
        // Before any setFeeds there is nothing to clear, so no change notification is sent.
        if (feeds != null)
        {
            feeds.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1h/ziCFe193kDy3h8IbX/w9fhY71KJOo3F/aaSPNmD1/", 1);
        if (feeds == null)
            return 0;
        else
            return feeds.size();
    }

    public BusinessFeedData getFeed(int i)
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1h/ziCFe193kDy3h8IbX/w/e+VlEx6e9qONBoQqv/wYALsIarWCOlUc=", 1);
        // Returns null only before the first setFeeds; after that, an index outside the list
        // throws from List.get.
        if (feeds == null)
            return null;
        else
            return (BusinessFeedData)feeds.get(i);
    }

    @Override
    public Object getItem(int i)
    {
        return getFeed(i);
    }

    @Override
    public long getItemId(int i)
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1h/ziCFe193kDy3h8IbX/w/e+VlEx6e9qAyi7YCoq174ehoDXaA2194=", 1);
        // Ids are plain positions and shift when the list changes, which is why hasStableIds
        // returns false.
        return (long)i;
    }

    @Override
    public boolean hasStableIds()
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1h/ziCFe193kDy3h8IbX/w/jvvnby33uq8LqBVA4GsRDzFGxyq7KRQ0=", 1);
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1h/ziCFe193kDy3h8IbX/w9ekH8zSVAcR8gdMCC5cLaoRZu/1wyeNeYYJ2jD0vIgQQ==", 1);
        FriendFeedView friendfeedview;
        // Recycled views are cast directly to FriendFeedView, so every row this adapter produces
        // must be one.
        if (view == null)
            friendfeedview = FeedViewBuilder.createFeedView(activity, QZoneUserHomeActivity.getFeedContext(activity));
        else
            friendfeedview = (FriendFeedView)view;
        friendfeedview.getFeedPosition();
        BusinessFeedData businessfeeddata = getFeed(i);
        // The position includes the list view's header rows; with 2 headers, the feed at index 0
        // gets position 2.
        friendfeedview.setFeedPosition(((ListView)activity.getPullToRefreshListView().getListView()).getHeaderViewsCount() + i);
        // In view mode 0, or for a missing feed, the row is returned unbound and may still show
        // data from a recycled feed.
        if (businessfeeddata != null && QZoneUserHomeActivity.getViewMode(activity) != 0)
            FeedViewBuilder.bindFeedView(activity, i, friendfeedview, businessfeeddata, QZoneUserHomeActivity.getFeedClickListener(activity), true);
        return friendfeedview;
    }

    public void setFeeds(List list)
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1h/ziCFe193kDy3h8IbX/w865ZBxJxKRQJrSJCUOfgkinivA/P4xVL0=", 1);
        // The caller's list is copied in, so later changes to it do not reach the adapter; a null
        // list leaves the adapter empty.
        if (feeds == null)
            feeds = new ArrayList();
        feeds.clear();
        if (list != null)
            feeds.addAll(list);
        notifyDataSetChanged();
    }
}
