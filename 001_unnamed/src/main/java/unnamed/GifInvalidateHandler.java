/*
 * Handler that turns any message it receives into an invalidateSelf call on one GIF drawable, so
 * redraw requests sent from other threads run on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.gif.NewGifDrawable;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class GifInvalidateHandler extends Handler
{
  private final WeakReference<NewGifDrawable> drawableRef;

  public GifInvalidateHandler(NewGifDrawable paramNewGifDrawable)
  {
    // Bound to the main looper, so invalidateSelf runs on the UI thread whichever thread sends the
    // message.
    super(Looper.getMainLooper());
    // dalvik pre-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    // The weak reference lets the drawable be collected while messages are still pending; once it
    // is collected, later messages do nothing.
    this.drawableRef = new WeakReference<NewGifDrawable>(paramNewGifDrawable);
  }

  @Override
  public void handleMessage(Message msg)
  {
    NewGifDrawable localNewGifDrawable = this.drawableRef.get();
    if (localNewGifDrawable != null)
      localNewGifDrawable.invalidateSelf();
  }
}
