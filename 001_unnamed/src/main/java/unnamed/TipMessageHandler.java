/*
 * Handler that expands (message 1) or collapses (message 2) a full-screen video view's tip, acting
 * only while that tip layout exists and is visible.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;
import android.view.View;

public class TipMessageHandler extends Handler
{
  /**
   * Weak so pending messages do not keep the view alive; once it is collected, messages are
   * ignored.
   */
  private final WeakReference videoRef;

  /**
   * The Handler constructor without a Looper binds to the calling thread's Looper.
   */
  public TipMessageHandler(FeedAutoVideoFull paramFeedAutoVideoFull)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    this.videoRef = new WeakReference(paramFeedAutoVideoFull);
  }

  public void handleMessage(Message msg)
  {
    FeedAutoVideoFull localFeedAutoVideoFull = (FeedAutoVideoFull)this.videoRef.get();
    if ((localFeedAutoVideoFull != null) && (FeedAutoVideoFull.getTipLayout(localFeedAutoVideoFull) != null) && (FeedAutoVideoFull.getTipLayout(localFeedAutoVideoFull).getVisibility() == View.VISIBLE))
    {
      switch (msg.what)
      {
      default:
        break;
      case 1:
        FeedAutoVideoFull.expandTipFor(localFeedAutoVideoFull);
        break;
      case 2:
        FeedAutoVideoFull.collapseTipFor(localFeedAutoVideoFull);
        break;
      }
    }
  }
}
