/*
 * Reports a tap on the years element of the user's own feed as THOSEYEARS. It fetches the listener
 * from the feed view on each click and sends the value stored on the view under its own tag key.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.MyFeedView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MyFeedYearsClickListener
  implements View.OnClickListener
{
  final MyFeedView myFeedView;
  
  public MyFeedYearsClickListener(MyFeedView myFeedView)
  {
    this.myFeedView = myFeedView;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5HUBuKZVjh8CHhLNnetOG6wTKARAYZ9tsHZRTzkW5YwC+opH/HeZpLR/oY4Qz+mbJkUOlF2xdzXry8LFNdxWNWuGDfqQgjjDY4BbxDZPJDQwEFvcnCXMFW", 0);
    MyFeedView.getClickListener(this.myFeedView).onElementClick(FeedElement.THOSEYEARS, view.getTag(2131233994), view);
  }
}
