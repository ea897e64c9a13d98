/*
 * Receives firecracker animation loads from the file loader and hands each successful drawable to
 * its widget; start, progress and failure events do nothing.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.syteria.component.cache.file.FileLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerFileLoadListener implements FileLoader.FileLoadListener {
    final FireCrackerWidget widget;

    public FireCrackerFileLoadListener(FireCrackerWidget widget) {
        this.widget = widget;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onStart(String fileName) {

    }

    @Override
    public void onProgress(String fileName, float progress, long loadedSize) {

    }

    @Override
    public void onSuccess(AnimationDrawable drawable, String fileName, String animationName) {
        // Without a root view, the drawable is dropped. Otherwise, View.post queues the apply on
        // the thread that handles that view's messages, whichever thread delivered onSuccess.
        if (FireCrackerWidget.getRootView(this.widget) != null) {
            FireCrackerWidget.getRootView(this.widget).post(new FireCrackerDrawableRunnable(this, drawable));
        }
    }

    @Override
    public void onFailed(String fileName) {

    }
}
