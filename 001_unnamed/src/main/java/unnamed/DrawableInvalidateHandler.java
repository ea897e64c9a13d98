/*
 * Invalidates a GIF drawable on the main thread whenever any message arrives, whatever its what
 * value. The drawable is held weakly so that queued messages don't keep it alive. Once it has been
 * collected, messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class DrawableInvalidateHandler extends Handler
{
  private final WeakReference drawableRef;

  public DrawableInvalidateHandler(NewGifDrawable gifDrawable)
  {
    super(Looper.getMainLooper());
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.drawableRef = new WeakReference(gifDrawable);
  }

  @Override
  public void handleMessage(Message msg)
  {
    NewGifDrawable drawable = (NewGifDrawable)this.drawableRef.get();
    if (drawable != null)
      drawable.invalidateSelf();
  }
}
