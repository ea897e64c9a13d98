/*
 * Delivers a loaded emoticon drawable to the listener of the job that loaded it, passing null as
 * the first argument and the job's options. EmoObjectPoolLoadJob posts it to the pool's main
 * handler when the options ask for main-thread delivery.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

class EmoLoadCallbackRunnable
  implements Runnable
{
  final EmoObjectPoolLoadJob job;
  final Drawable drawable;

  EmoLoadCallbackRunnable(EmoObjectPoolLoadJob job, Drawable drawable)
  {
    this.job = job;
    this.drawable = drawable;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du6nN1DORcBBaYMubWqelUI96Cx5d6X1FQCVkSzoVo/hXAZsRcTS6JbS/sKwUL/b5oGnBKjv6CSdZJJ/0Ocy3mnmDU72YinvIyosLkYkj6AkJtDOZM6BjW+HlAeOZzO4LFUveV17uCsLFUOpZ++e7B8AtWDfpeE9D2IWUvtKR3VpRQB9C6GaZg2d64b65BtmphlT8Jih/BYrXQ==", 0);
    this.job.listener.onImageLoaded(null, this.drawable, this.job.options);
  }
}
