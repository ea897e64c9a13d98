/*
 * Runs on a ThreadPool to fetch the emoticon drawable for one index through
 * TextUtils.getEmoDrawable, then hands it to the image-load listener. If options.runOnMainThread
 * is set, the drawable is wrapped in an EmoLoadCallbackRunnable and posted to the pool's main
 * handler. Otherwise the listener is called directly on the worker thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.thread.ThreadPool;
import com.syteria.widget.textwidget.EmoObjectPool;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.text.TextUtils;

public class EmoObjectPoolLoadJob
  implements ThreadPool.Job
{
  final EmoObjectPool pool;
  final int emoIndex;
  final ImageLoader.Options options;
  final ImageLoader.ImageLoadListener listener;

  public EmoObjectPoolLoadJob(EmoObjectPool pool, int emoIndex, ImageLoader.Options options, ImageLoader.ImageLoadListener listener)
  {
    this.pool = pool;
    this.emoIndex = emoIndex;
    this.options = options;
    this.listener = listener;
  }

  @Override
  public Object run(ThreadPool.JobContext paramJobContext)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du6nN1DORcBBaYMubWqelUI96Cx5d6X1FQCVkSzoVo/hXAZsRcTS6JbS/sKwUL/b5oGnBKjv6CSdZJJ/0Ocy3mnmDU72YinvIyosLkYkj6AkJtDOZM6BjW+HlAeOZzO4LFUveV17uCsLFUOpZ++e7B8AtWDfpeE9D2KG1L2GhKE0rw==", 0);
    Drawable localDrawable = TextUtils.getEmoDrawable(this.emoIndex, false);
    // When the drawable is null the listener is never called, so the caller gets no callback at
    // all for this index.
    if (localDrawable != null)
    {
      if (!this.options.runOnMainThread)
        this.listener.onImageLoaded(null, localDrawable, this.options);
      else
        EmoObjectPool.getMainHandler(this.pool).post(new EmoLoadCallbackRunnable(this, localDrawable));
    }
    // The job's own result is always null; the drawable reaches the caller only through the
    // listener.
    return null;
  }
}
