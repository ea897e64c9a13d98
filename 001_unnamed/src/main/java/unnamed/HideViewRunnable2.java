package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * Runnable that removes the floating view from layout.
 */
public class HideViewRunnable2
  implements Runnable
{
  final FeedAutoVideoFull videoFull;
  
  public HideViewRunnable2(FeedAutoVideoFull videoFull)
  {
    this.videoFull = videoFull;
    // Class reference kept for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // The floating view also gives up its layout space.
    FeedAutoVideoFull.getTipLayout(this.videoFull).setVisibility(View.GONE);
  }
}
