/*
 * Runnable that asks the external function hooks for a video's URL, using the vid, requester and
 * request parameters held by the retry logic; the answer arrives through the given callback, not
 * as a return value.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoEnv;
import com.tencent.mobileqq.qzoneplayer.video.SegmentVideoUrlCallback;
import com.tencent.mobileqq.qzoneplayer.video.TencentVideoHttpRetryLogic;

import mqq.app.MobileQQ;

public class VideoUrlFetchTask
  implements Runnable
{
  final SegmentVideoUrlCallback callback;
  final TencentVideoHttpRetryLogic retryLogic;

  public VideoUrlFetchTask(TencentVideoHttpRetryLogic retryLogic, SegmentVideoUrlCallback callback)
  {
    this.retryLogic = retryLogic;
    this.callback = callback;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  public void run()
  {
    // Each run reports the vid and then issues a fresh request, so rerunning the task repeats
    // both.
    FeedVideoEnv.externalFunc.reportVideoUrl(TencentVideoHttpRetryLogic.getVid(this.retryLogic));
    FeedVideoEnv.externalFunc.requestVideoUrl(TencentVideoHttpRetryLogic.getRequester(this.retryLogic), TencentVideoHttpRetryLogic.getVid(this.retryLogic), null, TencentVideoHttpRetryLogic.getRequestParam(this.retryLogic), this.callback);
  }
}
