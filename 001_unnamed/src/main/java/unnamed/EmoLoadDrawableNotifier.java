/*
 * Runnable posted by EmoResourceLoadTask to the pool's handler; when run, it hands the drawable to
 * the task's listener on that handler's thread with a null url and the task's options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class EmoLoadDrawableNotifier implements Runnable {
    final Drawable drawable;
    final EmoResourceLoadTask task;

    EmoLoadDrawableNotifier(EmoResourceLoadTask task, Drawable drawable) {
        this.task = task;
        this.drawable = drawable;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        task.listener.onImageLoaded(null, drawable, task.options);
    }
}
