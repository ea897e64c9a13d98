/*
 * Thread pool job that loads an emoticon drawable by index and hands it to a listener. The
 * listener is called directly on the worker thread, or, when the options ask for it, through the
 * pool's handler by posting an EmoLoadResultTask. Nothing is reported when there is no listener or
 * the drawable comes back null, so callers get no failure callback.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.EmoObjectPool;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.network.utils.thread.ThreadPool;
import com.tencent.mobileqq.text.TextUtils;

import mqq.app.MobileQQ;

public class EmoLoadJob
  implements ThreadPool.Job<Object>
{
  final EmoObjectPool pool;
  final ImageLoader.ImageLoadListener listener;
  final int emoIndex;
  final ImageLoader.Options options;

  public EmoLoadJob(EmoObjectPool pool, ImageLoader.ImageLoadListener listener, int emoIndex, ImageLoader.Options options)
  {
    this.pool = pool;
    this.listener = listener;
    this.emoIndex = emoIndex;
    this.options = options;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public Object run(ThreadPool.JobContext paramJobContext)
  {
    if (this.listener != null)
    {
      Drawable localDrawable = TextUtils.getEmoDrawable(this.emoIndex, false);
      if (localDrawable != null)
      {
        // postToMain false calls the listener on this worker thread; true defers the call to the
        // pool handler's thread.
        if (!this.options.postToMain)
          this.listener.onImageLoaded(null, localDrawable, this.options);
        else
          EmoObjectPool.getHandler(this.pool).post(new EmoLoadResultTask(this, localDrawable));
      }
    }
    // The job has no result of its own; the drawable reaches callers only through the listener.
    return null;
  }
}
