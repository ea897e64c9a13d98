/*
 * Handles a long press on a friend feed's avatar by passing USER_AVATAR, the tapped view and its
 * tagged value to the listener's onElementTextOperate, with no text operator.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FriendFeedAvatarLongClickListener
  implements View.OnLongClickListener
{
  final FriendFeedView friendFeedView;
  final OnFeedElementClickListener elementClickListener;
  
  public FriendFeedAvatarLongClickListener(FriendFeedView friendFeedView, OnFeedElementClickListener elementClickListener)
  {
    this.friendFeedView = friendFeedView;
    this.elementClickListener = elementClickListener;
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5x/PaYrxgEWSNHtCEnJHs+rn11bUQk+f8xgzK9oXRZVvY7JsxaE+FSZXc2Tlwci+VGaRys6mgT53plRbxeQuK5F+sPttJ5RS+Wrvnh+A5jIfXLOjzHNqg5DZhrfVWXRmj4bqEu9XSzqJDIkDO+s2KIE5YAbFq1fHcKyldOg42gnw==", 0);
    // The listener's boolean result is returned unchanged, so the listener decides whether Android
    // treats the long press as consumed. The null is cast to OnTextOperater to pick that parameter
    // type for the call.
    return this.elementClickListener.onElementTextOperate(FeedElement.USER_AVATAR, view.getTag(2131233812), view, (CellTextView.OnTextOperater)null);
  }
}
