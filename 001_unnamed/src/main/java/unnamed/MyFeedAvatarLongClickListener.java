/*
 * Handles a long press on the own-feed avatar by passing USER_AVATAR, the view and its tagged
 * value to onElementTextOperate, with no text operator, and returns the listener's answer.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.MyFeedView;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MyFeedAvatarLongClickListener
  implements View.OnLongClickListener
{
  final MyFeedView myFeedView;
  final OnFeedElementClickListener elementClickListener;
  
  public MyFeedAvatarLongClickListener(MyFeedView myFeedView, OnFeedElementClickListener elementClickListener)
  {
    this.myFeedView = myFeedView;
    this.elementClickListener = elementClickListener;
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5HUBuKZVjh8PDN1uqWDE15WNmMohEL4rSILgo0Lv8xjCRRrWAjnvzPur3fQFFNEYNdOLrzpl5U/6+lzXq9F/v0Yb6H6cg1SaVd5UzNB8WqoF6IRy6Dh4SeuHQcSXy22WcLkF+TdC7YLMKemhNeoSjUvG6TnOw++tIuwhqtYI6VRw==", 0);
    // A true result marks the long press as consumed. A false result lets Android carry on with
    // its normal handling, such as the click listener.
    return this.elementClickListener.onElementTextOperate(FeedElement.USER_AVATAR, view.getTag(2131233812), view, (CellTextView.OnTextOperater)null);
  }
}
