/*
 * Backs the relation-feed list with a private list of feed items and builds each row from a
 * reusable row view. The activity replaces the contents through setItems or empties them through
 * clear, and both notify the list. Each row shows the user, one attachment preview chosen by kind,
 * the publish time, the title and the summary. It also gets the activity's element-click listener,
 * after the adapter has asked the activity to ensure it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.widget.util.DateUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class RelationFeedAdapter extends BaseAdapter
{
  final QZoneRelationFeedActivity activity;

  /**
   * Stays null until the first setItems, so getCount reports zero and the lookups return null
   * until then.
   */
  private List items;

  public RelationFeedAdapter(QZoneRelationFeedActivity activity, Context context)
  {
    this.activity = activity;
    CrowdLogCat.getInstance().logMessage("xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1jPI4kyGZC1NLg5zAogTVsGZPvErLiBqfy4OcwKIE1bBo9oDB8XusLOeK8D8/jFUvQ==");
  }

  public void clear()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1jPI4kyGZC1NLg5zAogTVsHkgNCfZSuw3sxRscquykUN", 1);
    // Before any setItems there is nothing to clear, so no notification is sent.
    if (this.items != null)
    {
      this.items.clear();
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1jPI4kyGZC1NLg5zAogTVsH6IZBpGnmMoBwsG/YWV10k", 1);
    return this.items == null ? 0 : this.items.size();
  }

  public BusinessFeedData getFeedItem(int position)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1jPI4kyGZC1NLg5zAogTVsGWF5/9qwcBxcP+sF54ZEwg", 1);
    // Once items are set, a position outside the list throws from List.get instead of returning
    // null.
    return this.items == null ? null : (BusinessFeedData)this.items.get(position);
  }

  public String getFeedId(int position)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1jPI4kyGZC1NLg5zAogTVsGWF5/9qwcBxXlhwh6uj716LsIarWCOlUc=", 1);
    // Returns the id string from the item's common info, with the same null and bounds rules as
    // getFeedItem.
    return this.items == null ? null : ((BusinessFeedData)this.items.get(position)).getFeedCommInfo().feedsId;
  }

  @Override
  public Object getItem(int position)
  {
    return getFeedItem(position);
  }

  @Override
  public long getItemId(int position)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1jPI4kyGZC1NLg5zAogTVsGWF5/9qwcBxenVL5l232vy", 1);
    // The position doubles as the id, so ids shift whenever items move, and hasStableIds reports
    // false to match.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1jPI4kyGZC1NLg5zAogTVsF1P8SPNv4gUdkniTe44RMUVb0VIH4DtDVyDeLYpSdp+Q==", 1);
    FeedRelationListItemView itemView;
    // The list hands back views this method returned earlier, so a recycled view is rebound rather
    // than rebuilt.
    if (convertView != null)
      itemView = (FeedRelationListItemView)convertView;
    else
      itemView = new FeedRelationListItemView(this.activity);
    BusinessFeedData feedData = getFeedItem(position);
    itemView.setPosition(position);
    itemView.setUser(feedData.getUser());
    // picked by attachment kind: pictures, video, audio, music, otherwise plain summary
    if ((feedData != null) && (feedData.getPictureInfo() != null) && (feedData.getPictureInfo().pictures != null) && (feedData.getPictureInfo().pictures.size() > 0))
    {
      // When audio is present, only the first picture's URL is passed, with the same code as the
      // audio-only branch. Otherwise the whole picture list goes in, e.g. two pictures and no
      // audio give setPicture(list, 0, null).
      if ((feedData != null) && (feedData.getAudioInfo() != null))
        itemView.setPicture(null, 5, ((PictureItem)feedData.getPictureInfo().pictures.get(0)).currentUrl);
      else
        itemView.setPicture(feedData.getPictureInfo().pictures, 0, null);
    }
    else if ((feedData != null) && (feedData.getVideoInfo() != null) && (feedData.getVideoInfo().currentUrl != null))
    {
      // Video is chosen only when no picture exists and its current URL is set.
      itemView.setPicture(null, 3, feedData.getVideoInfo().currentUrl);
    }
    else if ((feedData != null) && (feedData.getAudioInfo() != null))
    {
      itemView.setPicture(null, 5, null);
    }
    else if ((feedData != null) && (feedData.getMusicInfo() != null) && (feedData.getMusicInfo().coverUrl != null))
    {
      // Music needs a cover URL; music without one falls through to the plain branch.
      itemView.setPicture(null, 2, feedData.getMusicInfo().coverUrl);
    }
    else
    {
      itemView.setPicture(null, 0, null);
      // Only this plain branch sets the summary, taken from the original feed's cell summary.
      itemView.setSummary(feedData.getOriginalInfoSafe().getCellSummary().summary);
    }
    itemView.setPublishTimeDesc(DateUtil.formatTime(feedData.getFeedCommInfo().time, true, this.activity.getApplicationContext()));
    itemView.setContent(feedData.getTitleInfo().title, feedData.getTitleInfo().user, feedData.getCellSummary().summary);
    // Runs on every bind, ahead of reading elementClickListener, so each row gets whatever that
    // field holds after the call.
    this.activity.ensureElementClickListener();
    itemView.setOnFeedElementClickListener(this.activity.elementClickListener);
    return itemView;
  }

  @Override
  public boolean hasStableIds()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1jPI4kyGZC1NLg5zAogTVsGg+4T/Qmj+PJ1uJaFhRyRT", 1);
    return false;
  }

  public void setItems(List list)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/UKdTlgFDiSh1jPI4kyGZC1NLg5zAogTVsFAYGME7ds1tfsP5/mEcbDh", 1);
    if (this.items == null)
      this.items = new ArrayList();
    this.items.clear();
    // A null list leaves the adapter empty, and the notification still fires.
    if (list != null)
      this.items.addAll(list);
    notifyDataSetChanged();
  }
}
