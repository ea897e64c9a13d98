/*
 * List adapter that supplies BusinessFeedData items to the feed list of a QzoneQunFeedActivity.
 * Items arrive through setItems or are dropped by clearItems, and each change calls
 * notifyDataSetChanged so the list asks again for getCount and getView. getView reuses a
 * FriendFeedView or builds one wired to the activity's elementClickListener, then binds the item
 * at the list's current width.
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
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class QunFeedAdapter extends BaseAdapter
{

    public QunFeedAdapter(QzoneQunFeedActivity qzonequnfeedactivity, Context context)
    {
        activity = qzonequnfeedactivity;
        CrowdLogCat.getInstance().log("xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkIspPW08ajgkOwYvIIR6k5LK4CaBtdUrr8Ic6vSeuEK0=");
    }

    /**
     * Replaces the content: the internal list is created on first use, cleared, then filled with
     * the given elements, so a null argument leaves the adapter empty and later changes to the
     * caller's list are not seen.
     */
    public void setItems(List list)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkkXEpLfx48niJBRUo/b+m7y7CGq1gjpVH", 1);
        if(items == null)
            items = new ArrayList();
        items.clear();
        if(list != null)
            items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Ids are just positions (see getItemId), so they do not stay with an item when the list
     * changes.
     */
    public boolean hasStableIds()
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkwVLVNmupwAbV0ODVmnKLbJ4rwPz+MVS9", 1);
        return false;
    }

    public int getCount()
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkT4qtH9Jx7EvQ3PWP007FiQ==", 1);
        // Zero until setItems has run at least once.
        return items != null ? items.size() : 0;
    }

    public BusinessFeedData getFeedItem(int i)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkyCaWNdJShyZzi1j+0ZUgWA==", 1);
        // Null only when no items were ever set; an index out of range still throws from the list.
        return items != null ? (BusinessFeedData)items.get(i) : null;
    }

    public Object getItem(int i)
    {
        return getFeedItem(i);
    }

    public long getItemId(int i)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkyCaWNdJShybsrgRXvC5HFp4rwPz+MVS9", 1);
        return (long)i;
    }

    public String getItemKey(int i)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkyCaWNdJShyaUlM+//U2danoaA12gNtfe", 1);
        // Uses the feed key of the item; like getFeedItem, it throws for an index out of range.
        return items != null ? ((BusinessFeedData)items.get(i)).getFeedCommInfo().feedKey : null;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkE9vdZSa/Z0FxNqzjXiYefYoWRBZcjRQM5jZH2uO97io=", 1);
        FriendFeedView friendfeedview;
        // A null convertView means there is no view to recycle, so a new feed view is built;
        // otherwise the recycled view is assumed to be a FriendFeedView.
        if(view == null)
            friendfeedview = FeedViewBuilder.createFeedView(com.syteria.feed.ui.comment.AreaLayoutParams.getDefaultParams(), activity, activity.elementClickListener);
        else
            friendfeedview = (FriendFeedView)view;
        friendfeedview.getFeedPosition();
        BusinessFeedData businessfeeddata = getFeedItem(i);
        // list positions are offset by the header views
        friendfeedview.setFeedPosition(i + ((ListView)QzoneQunFeedActivity.getListView(activity).getRefreshableView()).getHeaderViewsCount());
        // Binds only when the item exists and the list has been laid out (has a width); otherwise
        // the returned view keeps whatever it was last bound to.
        if(businessfeeddata != null && QzoneQunFeedActivity.getListView(activity).getWidth() != 0)
            FeedViewBuilder.bindFeedView(activity, i, friendfeedview, businessfeeddata, QzoneQunFeedActivity.getListView(activity).getWidth(), true);
        return friendfeedview;
    }

    public void clearItems()
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkMls2JeGjjV1eSs8fgeK3RQ==", 1);
        // Before the first setItems there is nothing to clear and no change is signalled.
        if(items != null)
        {
            items.clear();
            notifyDataSetChanged();
        }
    }

    final QzoneQunFeedActivity activity;
    /**
     * Null until the first setItems; the adapter owns this list and never hands the list itself
     * out.
     */
    private List items;
}
