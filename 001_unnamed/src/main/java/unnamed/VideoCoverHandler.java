/*
 * Handles messages for a video cover on a given Looper. Message 1 redraws the cover and clears its
 * animating flag, and every other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoCover;

import mqq.app.MobileQQ;

public class VideoCoverHandler extends Handler
{
  final BaseVideoCover cover;

  public VideoCoverHandler(BaseVideoCover cover, Looper looper)
  {
    super(looper);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.cover = cover;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      this.cover.invalidate();
      // The flag is cleared after invalidate is called, so the cover still counts as animating
      // while the redraw is requested.
      this.cover.animating = false;
      break;
    default:
      break;
    }
  }
}
