/*
 * Forwards a tap on the feed title's VIP icon to the title's element-click listener as VIP_ICON
 * after logging the call. The tapped view itself is not passed on.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.FeedTitle;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedTitleVipClickListener
  implements View.OnClickListener
{
  final FeedTitle feedTitle;
  
  public FeedTitleVipClickListener(FeedTitle feedTitle)
  {
    this.feedTitle = feedTitle;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM6QWCNRLbfSBzGvi0RXwbNL2G1JTkWs3DJ+ZcP/x8uzKiCSnWubeiM8AqRI5x4UOgaeK8D8/jFUvQ==", 0);
    // Assumes feedElementClickListener is already set. VIP_ICON is sent with no data and no view.
    this.feedTitle.feedElementClickListener.onElementClick(FeedElement.VIP_ICON, null, null);
  }
}
