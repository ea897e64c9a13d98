/*
 * Loads an emoticon drawable from a file path using the application resources and passes it to a
 * listener. The call happens directly on the running thread, or through the pool's handler with an
 * EmoLoadCallbackTask when postToMain is set. The listener is called without a null check, so it
 * must be set whenever a drawable can load.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.EmoObjectPool;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class EmoLoadRunnable
  implements Runnable
{
  final EmoObjectPool pool;
  final String emoPath;
  final ImageLoader.Options options;
  final ImageLoader.ImageLoadListener listener;

  public EmoLoadRunnable(EmoObjectPool pool, String emoPath, ImageLoader.Options options, ImageLoader.ImageLoadListener listener)
  {
    this.pool = pool;
    this.emoPath = emoPath;
    this.options = options;
    this.listener = listener;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    Drawable localDrawable = EmoObjectPool.loadDrawable(this.emoPath, BaseApplication.getContext().getResources());
    // A failed load ends here silently; the listener hears nothing, so callers must not wait for a
    // callback on failure.
    if (localDrawable != null)
    {
      if (!this.options.postToMain)
        this.listener.onImageLoaded(null, localDrawable, this.options);
      else
        EmoObjectPool.getHandler(this.pool).post(new EmoLoadCallbackTask(this, localDrawable));
    }
  }
}
