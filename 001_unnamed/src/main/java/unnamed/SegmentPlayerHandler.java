/*
 * Handler that runs segment player operations on the looper passed in: message 0 plays the next
 * segment, 1 releases the MediaPlayer carried in obj, and 2 seeks to the segment given as an
 * Integer in obj; other codes are ignored.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

import mqq.app.MobileQQ;

public class SegmentPlayerHandler extends Handler
{
  final SegmentMediaPlayer player;

  public SegmentPlayerHandler(SegmentMediaPlayer player, Looper paramLooper)
  {
    super(paramLooper);
    this.player = player;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
      SegmentMediaPlayer.playNextSegment(this.player);
      break;
    case 1:
      SegmentMediaPlayer.releasePlayer(this.player, (MediaPlayer)msg.obj);
      break;
    // For this code obj must be a non-null Integer.
    case 2:
      SegmentMediaPlayer.seekToSegment(this.player, ((Integer)msg.obj).intValue());
      break;
    default:
      break;
    }
  }
}
