/*
 * Background task that restarts a GIF decoder and calls start on the drawable only when the
 * restart reports success.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;

import mqq.app.MobileQQ;

public class GifStartTask extends GifTaskRunnable
{
  final NewGifDrawable drawable2;

  public GifStartTask(NewGifDrawable drawable2, NewGifDrawable paramNewGifDrawable2)
  {
    super(paramNewGifDrawable2);
    this.drawable2 = drawable2;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void doWork()
  {
    // If restart returns false, start is not called and the drawable's playback state is left
    // untouched.
    if (this.drawable2.infoHandle.restart())
      this.drawable2.start();
  }
}
