/*
 * Seeks a GIF to one frame and asks for a redraw. The seek decodes into the buffer of the drawable
 * passed first, while the redraw goes to the invalidation handler of the drawable given to the
 * superclass.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;

import mqq.app.MobileQQ;

public class GifFrameTask extends GifTask
{
  final NewGifDrawable drawable;
  final int frameIndex;

  public GifFrameTask(NewGifDrawable me, NewGifDrawable drawable, int frameIndex)
  {
    super(drawable);
    this.drawable = me;
    this.frameIndex = frameIndex;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void execute()
  {
    this.drawable.infoHandle.seekToFrame(this.frameIndex, this.drawable.buffer);
    // A target time of 0 is already past, so the message is queued ahead of later-timed ones and
    // handled as soon as possible.
    gifDrawable.invalidationHandler.sendEmptyMessageAtTime(0, 0L);
  }
}
