/*
 * Removes a video request from its request manager once that request's cancellation has finished.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.cache.VideoCancelListener;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequest;
import com.tencent.mobileqq.qzoneplayer.cache.VideoRequestManager;

import mqq.app.MobileQQ;

public class RequestCancelCallback
  implements VideoCancelListener
{
  final VideoRequestManager manager;

  public RequestCancelCallback(VideoRequestManager manager)
  {
    this.manager = manager;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Start and error callbacks do nothing, so a request whose cancel fails stays registered with
   * the manager.
   */
  @Override
  public void onCancelStart(VideoRequest request)
  {
  }

  @Override
  public void onCancelError(VideoRequest request, int code)
  {
  }

  @Override
  public void onCancelFinish(VideoRequest request)
  {
    // Removal happens only after the finish callback, so the manager keeps tracking the request
    // while the cancel is still under way.
    this.manager.removeRequest(request);
  }
}
