/*
 * Runnable posted by EmoDrawableLoadJob to the pool's handler, so the drawable reaches the job's
 * listener on that handler's thread with a null url and the job's options.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class EmoJobDrawableNotifier implements Runnable {
    final Drawable drawable;
    final EmoDrawableLoadJob job;

    EmoJobDrawableNotifier(EmoDrawableLoadJob job, Drawable drawable) {
        this.job = job;
        this.drawable = drawable;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        job.listener.onImageLoaded(null, drawable, job.options);
    }
}
