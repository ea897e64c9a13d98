/*
 * Reports a tap on the years tag of a friend feed as THOSEYEARS. It reads the listener from the
 * feed view at click time rather than holding its own.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.FriendFeedView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FriendFeedYearsTagClickListener
  implements View.OnClickListener
{
  final FriendFeedView friendFeedView;
  
  public FriendFeedYearsTagClickListener(FriendFeedView friendFeedView)
  {
    this.friendFeedView = friendFeedView;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5x/PaYrxgEWSNHtCEnJHs+FKIaTeagFD3sVdtt7yZ+oRBixcdbxQOLIg5r2BZs5eOhfsPD6XElgxpzmsHOKMGa+G6hLvV0s6j2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=", 0);
    // Because the listener is fetched on each click, a listener set on the view after this object
    // was built is still the one used.
    FriendFeedView.getClickListener(this.friendFeedView).onElementClick(FeedElement.THOSEYEARS, view.getTag(2131234218), view);
  }
}
