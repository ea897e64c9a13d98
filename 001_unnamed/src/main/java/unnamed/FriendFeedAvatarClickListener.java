/*
 * Reports a tap on a friend feed's avatar to the element-click listener given at construction. It
 * sends USER_AVATAR along with the tapped view and the value stored on that view under a fixed tag
 * key.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FriendFeedAvatarClickListener
  implements View.OnClickListener
{
  final FriendFeedView friendFeedView;
  final OnFeedElementClickListener elementClickListener;
  
  public FriendFeedAvatarClickListener(FriendFeedView friendFeedView, OnFeedElementClickListener elementClickListener)
  {
    this.friendFeedView = friendFeedView;
    this.elementClickListener = elementClickListener;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5x/PaYrxgEWSNHtCEnJHs+rn11bUQk+f8xgzK9oXRZVvY7JsxaE+FSZXc2Tlwci+VGaRys6mgT53plRbxeQuK5F+sPttJ5RS+Wrvnh+A5jIecuwXibzzGDuHQcSXy22WcLkF+TdC7YLJCn8yt02DsDCspXToONoJ8=", 0);
    // The payload is whatever was earlier stored on the view under that key, or null if nothing
    // was set.
    this.elementClickListener.onElementClick(FeedElement.USER_AVATAR, view.getTag(2131233812), view);
  }
}
