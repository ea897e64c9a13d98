/*
 * Forwards a tap on the recommended feed header's button to the header's feed element click
 * listener, tagged RECOMM_HEADER_BUTTON with the header's feed position, and does nothing when no
 * listener is set.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.RecommFeedHeader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RecommHeaderButtonListener
  implements View.OnClickListener
{
  final RecommFeedHeader header;

  public RecommHeaderButtonListener(RecommFeedHeader header)
  {
    this.header = header;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM559wB/BmLcTMwUqBlgDYC/40QnmPMhw/iPsER+ZzLWpPhuoS71dLOoPjq8Fw5HEDMJ7aeNLFhJGQ==", 0);
    // The listener and position are read at click time, so values changed after construction are
    // still used.
    if (this.header.feedElementClickListener != null)
      this.header.feedElementClickListener.onElementClick(FeedElement.RECOMM_HEADER_BUTTON, Integer.valueOf(this.header.feedPosition), view);
  }
}
