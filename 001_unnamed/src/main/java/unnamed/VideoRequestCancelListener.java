/*
 * Cancel listener that removes a video request from its manager once cancellation finishes. The
 * start and failure callbacks are empty, so a request whose cancel fails stays registered.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.cache.VideoCancelListener;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequest;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequestManager;

import mqq.app.MobileQQ;

public class VideoRequestCancelListener
  implements VideoCancelListener
{
  final VideoRequestManager manager;

  public VideoRequestCancelListener(VideoRequestManager manager)
  {
    this.manager = manager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onCancelStart(VideoRequest request) {}
  
  @Override
  public void onCancelFailed(VideoRequest request, int errorCode) {}
  
  @Override
  public void onCancelFinish(VideoRequest request)
  {
    // The removal runs on whichever thread delivers onCancelFinish.
    this.manager.removeRequest(request);
  }
}
