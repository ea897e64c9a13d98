/*
 * Forwards a click on the like control to the content owner's handler as empty message 20, but
 * only when the content's action type is also 20.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent2;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentLikeClickListener
  implements View.OnClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentLikeClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3UAGRgUgQV/tXDd1uWNI0unPYMpuOPvQGHTJCrfeDXjje/TzFQI4isN1prOTZdGfPAMoQvfu7wEB0yZ0PkrEYfSRRrWAjnvzPfCcQ4nYK7GJfCwZmZY45j80B1il+eZ4g", 0);
    // With any other action type the click is logged and then ignored.
    if (FeedDetailContent2.getActionType(this.content) == 20)
      FeedDetailContent2.getOwnerHandler(this.content).sendEmptyMessage(20);
  }
}
