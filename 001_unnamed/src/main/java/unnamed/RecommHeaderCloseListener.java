/*
 * Forwards a tap on the recommended feed header's close control to the header's feed element click
 * listener, tagged RECOMM_CLOSE with the header's feed position; without a listener the tap is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.RecommFeedHeader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RecommHeaderCloseListener
  implements View.OnClickListener
{
  final RecommFeedHeader header;

  public RecommHeaderCloseListener(RecommFeedHeader header)
  {
    this.header = header;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM559wB/BmLcTMwUqBlgDYC/6BWBjADavhTaoOEJjhoBOBpzmsHOKMGa+G6hLvV0s6j2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=", 0);
    // The listener and position are read at click time, so values changed after construction are
    // still used.
    if (this.header.feedElementClickListener != null)
      this.header.feedElementClickListener.onElementClick(FeedElement.RECOMM_CLOSE, Integer.valueOf(this.header.feedPosition), view);
  }
}
