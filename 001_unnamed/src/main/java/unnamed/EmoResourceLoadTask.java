/*
 * Loads an emoticon drawable by resource name from the application context's resources and
 * delivers it to the listener. Delivery happens directly on the running thread, or via an
 * EmoLoadDrawableNotifier posted to the pool's handler when options.postToMain is set.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.EmoObjectPool;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

/**
 * 从应用资源中加载表情图片的任务
 */
public class EmoResourceLoadTask implements Runnable {

    final EmoObjectPool pool;
    final ImageLoader.ImageLoadListener listener;
    final String resName;
    final ImageLoader.Options options;

    /**
     * Constructor
     * @param pool
     * @param resName
     * @param options
     * @param listener
     */
    public EmoResourceLoadTask(EmoObjectPool pool, String resName, ImageLoader.Options options, ImageLoader.ImageLoadListener listener) {
        this.pool = pool;
        this.resName = resName;
        this.options = options;
        this.listener = listener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        Drawable drawable = EmoObjectPool.getDrawableFromRes(resName, BaseApplication.getContext().getResources());
        // A missing drawable produces no callback.
        if (drawable != null) {
            // options and listener are dereferenced only past this point, so both must be non-null
            // whenever a drawable is found.
            if (!options.postToMain) {
                listener.onImageLoaded(null, drawable, options);
            } else {
                EmoObjectPool.getHandler(pool).post(new EmoLoadDrawableNotifier(this, drawable));
            }
        }
    }
}
