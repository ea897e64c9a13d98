/*
 * Reports a tap on the avatar in the user's own feed to the given listener as USER_AVATAR. It
 * passes the tapped view and the value stored on it under the same tag key that the friend feed
 * avatar listener reads.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.MyFeedView;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MyFeedAvatarClickListener
  implements View.OnClickListener
{
  final MyFeedView myFeedView;
  final OnFeedElementClickListener elementClickListener;
  
  public MyFeedAvatarClickListener(MyFeedView myFeedView, OnFeedElementClickListener elementClickListener)
  {
    this.myFeedView = myFeedView;
    this.elementClickListener = elementClickListener;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5HUBuKZVjh8PDN1uqWDE15WNmMohEL4rSILgo0Lv8xjCRRrWAjnvzPur3fQFFNEYNdOLrzpl5U/6+lzXq9F/v0Yb6H6cg1SaVd5UzNB8WqoBpzmsHOKMGa+G6hLvV0s6j2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=", 0);
    // A view with no value under that key sends null as the payload.
    this.elementClickListener.onElementClick(FeedElement.USER_AVATAR, view.getTag(2131233812), view);
  }
}
