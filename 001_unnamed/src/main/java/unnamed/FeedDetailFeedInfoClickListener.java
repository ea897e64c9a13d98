/*
 * Routes clicks on feed info views to the info's handler, choosing the message by view id.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailFeedInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailFeedInfoClickListener
  implements View.OnClickListener
{
  final FeedDetailFeedInfo info;

  public FeedDetailFeedInfoClickListener(FeedDetailFeedInfo info)
  {
    this.info = info;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYZ5lC6a4ZbmwaHvatCo26OOD/nQnGaOeya+lzXq9F/v09Bc8FTIsWiLjpNwgIMyNnNt4hxw68cKu", 0);
    switch (view.getId())
    {
    case 2131234325:
      // obtainMessage binds the message to this handler, so sendToTarget queues it there without
      // naming the handler again.
      FeedDetailFeedInfo.handlerOf(this.info).obtainMessage(251658241).sendToTarget();
      return;
    case 2131234323:
      // Only an AlbumInfoTag tag is sent, as the obj of message 7; other or missing tags send
      // nothing, and any unmatched view id is ignored.
      if ((view.getTag() != null) && ((view.getTag() instanceof FeedDetailFeedInfo.AlbumInfoTag)))
        FeedDetailFeedInfo.handlerOf(this.info).obtainMessage(7, view.getTag()).sendToTarget();
      return;
    }
  }
}
