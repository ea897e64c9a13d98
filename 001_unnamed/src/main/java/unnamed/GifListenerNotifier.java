/*
 * Tells each animation listener of the owning render task's drawable that the animation has
 * completed, calling onAnimationCompleted on them in iteration order.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.AnimationListener;

import java.util.Iterator;

import mqq.app.MobileQQ;

class GifListenerNotifier
  implements Runnable
{
  final GifRenderTask owner;

  GifListenerNotifier(GifRenderTask paramGifRenderTask)
  {
    this.owner = paramGifRenderTask;
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    // The listener collection is read when the notifier runs, not when the render task's
    // constructor created it.
    Iterator localIterator = this.owner.drawable.listeners.iterator();
    while (localIterator.hasNext())
      ((AnimationListener)localIterator.next()).onAnimationCompleted();
  }
}
