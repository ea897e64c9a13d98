/*
 * Reports a tap on the years element of a friend feed to the listener passed in. It sends
 * THOSEYEARS with the tapped view and the value stored on that view under a fixed tag key.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FriendFeedYearsClickListener
  implements View.OnClickListener
{
  final FriendFeedView friendFeedView;
  final OnFeedElementClickListener elementClickListener;
  
  public FriendFeedYearsClickListener(FriendFeedView friendFeedView, OnFeedElementClickListener elementClickListener)
  {
    this.friendFeedView = friendFeedView;
    this.elementClickListener = elementClickListener;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5x/PaYrxgEWSNHtCEnJHs+rn11bUQk+f8xgzK9oXRZVvY7JsxaE+FSZXc2Tlwci+VGaRys6mgT53plRbxeQuK5F+sPttJ5RS/GL9VhYgx34pCJLU9VJ50Avo4SdkoPNCWvpc16vRf79MUwhuZlEDcd20tcIVj3rpciUH8f6AH8iw==", 0);
    // This tag key differs from the avatar's, so the payload is the data the view was given for
    // this element, or null if none was set.
    this.elementClickListener.onElementClick(FeedElement.THOSEYEARS, view.getTag(2131234218), view);
  }
}
