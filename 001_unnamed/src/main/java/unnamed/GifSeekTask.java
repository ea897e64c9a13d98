/*
 * Background task that moves a GIF drawable's decoder to a time position, then requests a redraw.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;

import mqq.app.MobileQQ;

public class GifSeekTask extends GifTaskRunnable
{
  final NewGifDrawable drawable3;
  final int frame;

  public GifSeekTask(NewGifDrawable drawable3, NewGifDrawable paramNewGifDrawable2, int frame)
  {
    super(paramNewGifDrawable2);
    this.drawable3 = drawable3;
    this.frame = frame;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void doWork()
  {
    // This seeks drawable3 but sends the redraw through the superclass drawable's handler, and
    // frame is passed to seekToTime as the time argument.
    this.drawable3.infoHandle.seekToTime(this.frame, this.drawable3.buffer);
    this.drawable.invalidationHandler.sendEmptyMessageAtTime(0, 0L);
  }
}
