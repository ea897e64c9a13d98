/*
 * Feeds a list view with blog feed entries, one row per entry showing its text, formatted time,
 * visit count and comment count. setItems copies the given entries into the adapter's own list,
 * tells the activity's pull-to-refresh widget the refresh is complete, and asks the list to
 * redraw. getView reads each row through getFeedData and reuses row views through a holder kept in
 * the view's tag. Every item id is zero and hasStableIds reports false, so the list cannot match
 * rows by id across data changes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.homepage.ui.activity.QZoneBlogListActivity;
import com.syteria.widget.util.DateUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class BlogListAdapter extends BaseAdapter
{
  /**
   * The owning screen, used to reach its list and refresh widget and to format the count strings
   * from its resources.
   */
  final QZoneBlogListActivity activity;
  /**
   * Holds BusinessFeedData entries. It stays null until the first setItems call, and getCount
   * reports 0 until then.
   */
  private List items;
  private Context context;

  public BlogListAdapter(QZoneBlogListActivity activity, Context context)
  {
    this.activity = activity;
    CrowdLogCat.getInstance().logMessage("xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddIDzoEI2iuchiMJpl1HVpcoEmdTlgFDiSh1nDZjUZsr1OrLg5zAogTVsF1G9pRM/qbuy4OcwKIE1bBo9oDB8XusLOeK8D8/jFUvQ==");
    this.context = context;
  }

  public void setItems(List paramList)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddIDzoEI2iuchiMJpl1HVpcoEmdTlgFDiSh1nDZjUZsr1OrLg5zAogTVsFAYGME7ds1tfsP5/mEcbDh", 1);
    // The list is created on the first call and reused after that.
    if (this.items == null) {
      this.items = new ArrayList();
    }
    // Clearing and then copying means later changes to the caller's list do not reach the adapter.
    // A null argument leaves the adapter empty.
    this.items.clear();
    if (paramList != null) {
      this.items.addAll(paramList);
    }
    // The refresh widget is only told to finish while the activity still has a list view.
    if (QZoneBlogListActivity.getListView(this.activity) != null)
      QZoneBlogListActivity.getPullRefreshList(this.activity).onRefreshComplete();
    // Without this call the list keeps showing the old rows and count.
    notifyDataSetChanged();
  }

  public boolean hasStableIds()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddIDzoEI2iuchiMJpl1HVpcoEmdTlgFDiSh1nDZjUZsr1OrLg5zAogTVsGg+4T/Qmj+PJ1uJaFhRyRT", 1);
    return false;
  }

  public int getCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddIDzoEI2iuchiMJpl1HVpcoEmdTlgFDiSh1nDZjUZsr1OrLg5zAogTVsH6IZBpGnmMoBwsG/YWV10k", 1);
    return this.items == null ? 0 : this.items.size();
  }

  public BusinessFeedData getFeedData(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddIDzoEI2iuchiMJpl1HVpcoEmdTlgFDiSh1nDZjUZsr1OrLg5zAogTVsGWF5/9qwcBxcP+sF54ZEwg", 1);
    // A position outside the list throws IndexOutOfBoundsException from List.get, and an element
    // of another type fails the cast.
    return this.items == null ? null : (BusinessFeedData)this.items.get(paramInt);
  }

  public Object getItem(int position)
  {
    return getFeedData(position);
  }

  public long getItemId(int position)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddIDzoEI2iuchiMJpl1HVpcoEmdTlgFDiSh1nDZjUZsr1OrLg5zAogTVsGWF5/9qwcBxenVL5l232vy", 1);
    return 0L;
  }

  public View getView(int paramInt, View paramView, ViewGroup parent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddIDzoEI2iuchiMJpl1HVpcoEmdTlgFDiSh1nDZjUZsr1OrLg5zAogTVsF1P8SPNv4gUdkniTe44RMUVb0VIH4DtDVyDeLYpSdp+Q==", 1);
    // New row views are inflated once and their four text views are stored in a holder on the tag,
    // so recycled views skip findViewById.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(2130903796, null);
      BlogListViewHolder localBlogListViewHolder = new BlogListViewHolder();
      localBlogListViewHolder.contentView = ((TextView)paramView.findViewById(2131233932));
      localBlogListViewHolder.dateView = ((TextView)paramView.findViewById(2131233933));
      localBlogListViewHolder.visitView = ((TextView)paramView.findViewById(2131233935));
      localBlogListViewHolder.commentView = ((TextView)paramView.findViewById(2131233934));
      paramView.setTag(localBlogListViewHolder);
    }
    BlogListViewHolder localBlogListViewHolder = (BlogListViewHolder)paramView.getTag();
    BusinessFeedData localBusinessFeedData = getFeedData(paramInt);
    String str2;
    // When no entry is found the view is returned unchanged, and a recycled view keeps the
    // previous row's texts.
    if (localBusinessFeedData != null)
    {
      String str1;
      // The row text is entry 4 of the operation info's parameter map. A missing map or entry
      // gives an empty string.
      if (localBusinessFeedData.getOperationInfo().busiParam != null)
        str1 = (String)localBusinessFeedData.getOperationInfo().busiParam.get(4);
      else
        str1 = null;
      if (str1 == null)
        str1 = "";
      str2 = DateUtil.formatTimestamp(localBusinessFeedData.getFeedCommInfo().time, this.context);
      int i = localBusinessFeedData.getVisitorInfo().viewCount;
      int j = localBusinessFeedData.getCommentInfo().num;
      // Counts above 999999 are capped. For example, 1234567 displays as "999999+", while 999999
      // displays as "999999".
      String str3 = String.valueOf(i);
      if (i > 999999)
        str3 = "999999+";
      String str4 = String.valueOf(j);
      if (j > 999999)
        str4 = "999999+";
      localBlogListViewHolder.dateView.setText(str2);
      // The capped counts are passed as format arguments into the activity's string resources.
      localBlogListViewHolder.commentView.setText(this.activity.getString(2131559497, new Object[] { str4 }));
      localBlogListViewHolder.visitView.setText(this.activity.getString(2131559498, new Object[] { str3 }));
      localBlogListViewHolder.contentView.setText(str1);
    }
    return paramView;
  }
}
