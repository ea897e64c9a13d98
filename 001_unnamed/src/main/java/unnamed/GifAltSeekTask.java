/*
 * Background task that moves a GIF drawable's decoder to a frame index, writes that frame into the
 * drawable's buffer, and asks the drawable's invalidation handler for a redraw.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;

import mqq.app.MobileQQ;

public class GifAltSeekTask extends GifTaskRunnable
{
  final NewGifDrawable drawable4;
  final int frame;

  public GifAltSeekTask(NewGifDrawable drawable4, NewGifDrawable paramNewGifDrawable2, int frame)
  {
    super(paramNewGifDrawable2);
    this.drawable4 = drawable4;
    this.frame = frame;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void doWork()
  {
    // This acts on drawable4, while the recycled check in GifTaskRunnable.run looks at the
    // drawable passed to super.
    this.drawable4.infoHandle.seekToFrame(this.frame, this.drawable4.buffer);
    // Time 0 has already passed, so message 0 is handled as soon as the handler's looper reaches
    // it.
    this.drawable4.invalidationHandler.sendEmptyMessageAtTime(0, 0L);
  }
}
