/*
 * Forwards a click on the like count to the owner's handler as empty message 20, but only when the
 * content's action type is 20.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent2;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentLikeCountClickListener
  implements View.OnClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentLikeCountClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/u14M6s9SwMBih+3rQbp+6mrYKRGaTd9Z/bdGH79wfjmBpzmsHOKMGa+G6hLvV0s6j2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=", 0);
    // Any other action type leaves the click logged but otherwise ignored.
    if (FeedDetailContent2.getActionType(this.content) == 20)
      FeedDetailContent2.getOwnerHandler(this.content).sendEmptyMessage(20);
  }
}
