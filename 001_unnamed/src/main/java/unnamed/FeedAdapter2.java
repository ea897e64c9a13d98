/*
 * Supplies a list view with feed rows built from a private list of BusinessFeedData entries held
 * by the adapter. Callers replace the whole content with setItems or empty it with clear, and both
 * call notifyDataSetChanged so the list asks again for getCount and getView. getView reuses or
 * builds a MyFeedView through MyFeedViewBuilder, binds the entry at that index, and wires the view
 * to handlers taken from the owning activity. Until setItems is first called the list is null, so
 * getCount reports 0 and getFeedItem returns null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.ui.component.MyFeedView;
import com.syteria.feed.ui.component.MyFeedViewBuilder;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter2 extends BaseAdapter {
    final QZoneMyFeedActivity activity;
    /**
     * Raw list created lazily by setItems and reused after that. Entries are cast to
     * BusinessFeedData when read, so anything else stored here fails in getFeedItem.
     */
    private List items;

    public Object getItem(int position) {
        return getFeedItem(position);
    }

    public FeedAdapter2(QZoneMyFeedActivity activity, Context context) {
        this.activity = activity;
        CrowdLogCat
                .getInstance()
                .traceMessage("xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkIspPW08ajgkOwYvIIR6k5LK4CaBtdUrr8Ic6vSeuEK0=");
    }

    public void setItems(List newFeeds) {
        CrowdLogCat
                .getInstance()
                .trace(this,
                        "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkkXEpLfx48niJBRUo/b+m7y7CGq1gjpVH",
                        1);
        // The same list object is cleared and refilled rather than replaced. The new entries are
        // copied in, so later changes to the caller's list do not reach the adapter, and a null
        // argument leaves the adapter empty.
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList();
        }
        if (newFeeds != null) {
            this.items.addAll(newFeeds);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkMls2JeGjjV1eSs8fgeK3RQ==",
                1);
        // Before the first setItems there is nothing to clear, so no change is announced.
        if (this.items != null) {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    public boolean hasStableIds() {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkwVLVNmupwAbV0ODVmnKLbJ4rwPz+MVS9",
                1);
        return false;
    }

    public int getCount() {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkT4qtH9Jx7EvQ3PWP007FiQ==",
                1);
        return this.items == null ? 0 : this.items.size();
    }

    public BusinessFeedData getFeedItem(int position) {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkyCaWNdJShyZzi1j+0ZUgWA==",
                1);
        // Once the list exists, a position outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException.
        return this.items == null ? null : (BusinessFeedData) this.items.get(position);
    }

    public long getItemId(int position) {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkyCaWNdJShybsrgRXvC5HFp4rwPz+MVS9",
                1);
        // Ids are just positions, which matches hasStableIds returning false: an id does not
        // follow its entry after the list is replaced.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMinJtc1NFISc7nCcUFXx/EtA7Bi8ghHqTkE9vdZSa/Z0FxNqzjXiYefYoWRBZcjRQM5jZH2uO97io=",
                1);
        BusinessFeedData data = getFeedItem(position);
        // A recycled convertView is assumed to be a MyFeedView made by this method, and a new view
        // is built only when it is null.
        MyFeedView cellLayout = (MyFeedView) convertView;
        if (convertView == null) {
            cellLayout = MyFeedViewBuilder.createView(this.activity,
                    this.activity.getHandler(), QZoneMyFeedActivity
                            .getViewType(this.activity));
        }
        cellLayout.setTag(Integer.valueOf(position));
        // ListView positions count header rows, so adding the header count turns the adapter index
        // into the list row: index 3 under one header becomes 4.
        cellLayout.setFeedPosition(position
                + ((ListView) QZoneMyFeedActivity.getFeedListView(this.activity)
                        .getRefreshableView()).getHeaderViewsCount());
        // A null entry leaves the recycled view's old content in place, and only its tag and
        // position are updated.
        if (data != null) {
            MyFeedViewBuilder.bindFeedView(this.activity, position, cellLayout,
                    data, true, 2);
        }
        cellLayout.setOnDownListener(QZoneMyFeedActivity.getDownListener(this.activity));
        return cellLayout;
    }
}
