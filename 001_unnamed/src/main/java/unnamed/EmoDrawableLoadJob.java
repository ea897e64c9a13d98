/*
 * Thread-pool job that loads the emoticon drawable for emoId and delivers it to the listener.
 * Delivery happens directly on the pool thread, or through an EmoJobDrawableNotifier posted to the
 * pool's handler when options.postToMain is set.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.EmoObjectPool;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.network.utils.thread.ThreadPool;
import com.tencent.mobileqq.text.TextUtils;

import mqq.app.MobileQQ;

public class EmoDrawableLoadJob implements ThreadPool.Job{

    final EmoObjectPool pool;
    final ImageLoader.ImageLoadListener listener;
    final int emoId;
    final ImageLoader.Options options;
    
    public EmoDrawableLoadJob(EmoObjectPool pool, ImageLoader.ImageLoadListener listener, int emoId, ImageLoader.Options options) {
        this.pool = pool;
        this.listener = listener;
        this.emoId = emoId;
        this.options = options;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public Object run(ThreadPool.JobContext arg0) {
        // With no listener nothing is loaded, and a null drawable produces no callback at all, not
        // even a failure one.
        if (this.listener != null) {
            Drawable drawable = TextUtils.getEmoDrawable(emoId, false);
            if (drawable != null) {
                // options is read only here, after a drawable is found, so it must be non-null by
                // then.
                if (!options.postToMain) {
                    this.listener.onImageLoaded(null, drawable, options);
                } else {
                    EmoObjectPool.getHandler(pool).post(new EmoJobDrawableNotifier(this, drawable));
                }
            }
        }
        // Always null, because the result goes through the listener.
        return null;
    }
}
