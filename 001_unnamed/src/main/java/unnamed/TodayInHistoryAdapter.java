/*
 * List adapter that shows a copied list of feeds, one TodayInHistoryFeedView per row. setData
 * replaces the list and notifies the view. getView reuses or builds a row through FeedViewBuilder,
 * sets its list position including header views, and binds it using the list's current width.
 * Until setData is first called, the adapter reports no rows and lookups return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.component.FeedViewBuilder;
import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import com.syteria.thoseyears.ui.TodayInHistoryFeedView;
import com.syteria.widget.util.DateUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class TodayInHistoryAdapter extends BaseAdapter
{
  /**
   * Stays null until the first setData call. After that call it is always a list, which clear
   * empties without discarding.
   */
  private List<BusinessFeedData> items;
  final QzoneTodayInHistoryFeedActivity activity;

  public TodayInHistoryAdapter(QzoneTodayInHistoryFeedActivity activity, Context paramContext)
  {
    this.activity = activity;
    CrowdLogCat.getInstance().logMessage("xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrtjDYUiJorOS+6QounkTa5hr3Le4qdsNY72I6b0j45Buq9y3uKnbDWOMWF/PXXfsQWitUyi4TC0Mg==");
  }

  /**
   * Does nothing, not even a change notification, when setData was never called.
   */
  public void clear()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrtjDYUiJorOS+6QounkTa5hr3Le4qdsNY5bP3J0GBQyt6qCPNOeHHVH", 1);
    if (this.items != null)
    {
      this.items.clear();
      notifyDataSetChanged();
    }
  }

  /**
   * Returns null only when no list exists yet. With a list, an out-of-range position throws
   * IndexOutOfBoundsException rather than returning null.
   */
  public BusinessFeedData getFeedData(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrtjDYUiJorOS+6QounkTa5hr3Le4qdsNY7e+VlEx6e9qONBoQqv/wYALsIarWCOlUc=", 1);
    BusinessFeedData localBusinessFeedData = null;
    if (this.items != null)
      localBusinessFeedData = this.items.get(paramInt);
    return localBusinessFeedData;
  }

  /**
   * Has the same null and range behaviour as getFeedData, and reads the feed key from the feed's
   * common info.
   */
  public String getFeedKey(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrtjDYUiJorOS+6QounkTa5hr3Le4qdsNY7e+VlEx6e9qKNyYwCm5zZDN6T0JQDZb0M=", 1);
    String str = null;
    if (this.items != null)
      str = this.items.get(paramInt).getFeedCommInfo().feedKey;
    return str;
  }

  @Override
  public int getCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrtjDYUiJorOS+6QounkTa5hr3Le4qdsNY5fhY71KJOo3F/aaSPNmD1/", 1);
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getFeedData(position);
  }

  @Override
  public long getItemId(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrtjDYUiJorOS+6QounkTa5hr3Le4qdsNY7e+VlEx6e9qAyi7YCoq174ehoDXaA2194=", 1);
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View convertView, ViewGroup parent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrtjDYUiJorOS+6QounkTa5hr3Le4qdsNY5ekH8zSVAcR8gdMCC5cLaoRZu/1wyeNeYYJ2jD0vIgQQ==", 1);
    TodayInHistoryFeedView localTodayInHistoryFeedView;
    // Recycled views are cast straight to TodayInHistoryFeedView, so this adapter relies on every
    // row being built here.
    if (convertView == null)
      localTodayInHistoryFeedView = FeedViewBuilder.createFeedView(this.activity, this.activity.elementClickListener, true);
    else
      localTodayInHistoryFeedView = (TodayInHistoryFeedView)convertView;
    localTodayInHistoryFeedView.getFeedPosition();
    BusinessFeedData localBusinessFeedData = getFeedData(paramInt);
    // Stores the ListView position, not the adapter index. With two header views, index 3 becomes
    // 5, which matches the positions the click listener passes to getItemAtPosition.
    localTodayInHistoryFeedView.setFeedPosition(((ListView)QzoneTodayInHistoryFeedActivity.accessFeedListView(this.activity).getRefreshableView()).getHeaderViewsCount() + paramInt);
    // Binding happens only when the feed exists and the list has been laid out (has a width).
    if ((localBusinessFeedData != null) && (QzoneTodayInHistoryFeedActivity.accessFeedListView(this.activity).getWidth() != 0))
    {
      // a new date header is shown unless the previous feed is from the same day
      boolean bool = true;
      // The first row always takes the default true. For index 4, if feed 3 has a time on the same
      // day, the flag becomes false.
      if (paramInt > 0)
      {
        BusinessFeedData localBusinessFeedData1 = getFeedData(paramInt - 1);
        if (localBusinessFeedData != null)
        {
          bool = true;
          if (localBusinessFeedData1 != null)
            bool = !DateUtil.isSameDay(localBusinessFeedData.getFeedCommInfo().getTime(), localBusinessFeedData1.getFeedCommInfo().getTime());
        }
      }
      FeedViewBuilder.bindFeedView(this.activity, paramInt, localTodayInHistoryFeedView, localBusinessFeedData, QzoneTodayInHistoryFeedActivity.accessFeedListView(this.activity).getWidth(), true, bool);
    }
    return localTodayInHistoryFeedView;
  }

  @Override
  public boolean hasStableIds()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrtjDYUiJorOS+6QounkTa5hr3Le4qdsNY7jvvnby33uq8LqBVA4GsRDzFGxyq7KRQ0=", 1);
    return false;
  }

  /**
   * Copies the caller's elements into this adapter's own list, so later changes to the caller's
   * list do not show up. A null argument leaves the adapter empty, and the list is notified in
   * either case.
   */
  public void setData(List paramList)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNrtjDYUiJorOS+6QounkTa5hr3Le4qdsNY465ZBxJxKRQJrSJCUOfgkinivA/P4xVL0=", 1);
    if (this.items == null)
      this.items = new ArrayList();
    this.items.clear();
    if (paramList != null)
      this.items.addAll(paramList);
    notifyDataSetChanged();
  }
}
