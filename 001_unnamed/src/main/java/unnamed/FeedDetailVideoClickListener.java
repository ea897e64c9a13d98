/*
 * Handles clicks on a video item whose view tag holds a VideoInfo. An actionType of 13 is reported
 * as a VIDEO event with a bundle holding the isVideoUrl flag, the type and the URL as redirectUrl.
 * Any other type is reported as a plain URL link to the same videoUrl.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedDetailVideoClickListener
  implements View.OnClickListener
{
  final FeedDetailRichContentAdapter adapter;

  public FeedDetailVideoClickListener(FeedDetailRichContentAdapter adapter)
  {
    this.adapter = adapter;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    VideoInfo localVideoInfo = (VideoInfo)view.getTag();
    String str = localVideoInfo.videoUrl;
    int i = localVideoInfo.actionType;
    // Example: actionType 13 takes the VIDEO route, and 0 or any other value falls to the
    // ClickedLink branch.
    if (i == 13)
    {
      Bundle localBundle = new Bundle();
      localBundle.putBoolean("isVideoUrl", true);
      localBundle.putInt("videoType", i);
      localBundle.putString("redirectUrl", str);
      FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.VIDEO, 0, localBundle);
    }
    else
    {
      FeedDetailRichContentAdapter.getElementClickListener(this.adapter).onElementClick(null, FeedElement.URL, 0, new ClickedLink(str, null, 0));
    }
  }
}
