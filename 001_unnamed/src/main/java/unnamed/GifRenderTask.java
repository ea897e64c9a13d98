/*
 * Renders one GIF frame per run into the drawable's buffer. While the drawable is visible, running
 * and not paused, the task reschedules itself on the drawable's executor after the delay the
 * decoder returns. When the last frame index is reached and listeners exist, it schedules the
 * listener notifier, and a negative delay stops playback. Each run ends by requesting a redraw
 * unless one is already queued.
 */
package unnamed;

import android.os.SystemClock;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;

import java.util.concurrent.TimeUnit;

import mqq.app.MobileQQ;

public class GifRenderTask extends GifTaskRunnable
{
  private final Runnable frameRunnable;

  public GifRenderTask(NewGifDrawable paramNewGifDrawable)
  {
    super(paramNewGifDrawable);
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    // One notifier is reused for every completion, so scheduleSelf always receives the same
    // Runnable.
    this.frameRunnable = new GifListenerNotifier(this);
  }

  @Override
  public void doWork()
  {
    long l = this.drawable.infoHandle.renderFrame(this.drawable.buffer);
    if (l >= 0L)
    {
      // Example: an uptime of 2000 ms and a 100 ms delay set the next render time to 2100.
      this.drawable.nextFrameRenderTime = (SystemClock.uptimeMillis() + l);
      if ((this.drawable.isVisible()) && (this.drawable.running) && (!this.drawable.paused))
      {
        this.drawable.executor.remove(this);
        // The new future replaces the one stored in renderTask.
        this.drawable.renderTask = this.drawable.executor.schedule(this, l, TimeUnit.MILLISECONDS);
      }
      // notify listeners once the last frame has been rendered
      if ((!this.drawable.listeners.isEmpty()) && (this.drawable.getCurrentFrameIndex() == -1 + this.drawable.infoHandle.frameCount))
        this.drawable.scheduleSelf(this.frameRunnable, this.drawable.nextFrameRenderTime);
    }
    else
    {
      // Long.MIN_VALUE marks that no frame is due, and clearing running stops the drawable from
      // being rescheduled.
      this.drawable.nextFrameRenderTime = -9223372036854775808L;
      this.drawable.running = false;
    }
    // The hasMessages check avoids piling up redraw requests when frames render faster than the
    // main thread handles them.
    if ((this.drawable.isVisible()) && (!this.drawable.invalidationHandler.hasMessages(0)))
      this.drawable.invalidationHandler.sendEmptyMessageAtTime(0, 0L);
  }
}
