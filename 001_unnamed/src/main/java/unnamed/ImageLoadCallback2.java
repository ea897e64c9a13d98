/*
 * Listens to one image load for the single photo page controller. A finished load for the expected
 * URL is handed to the UI thread as an ImageLoadedTask. A cancelled or failed load shows a failure
 * text and schedules a DialogDismissTask one second later on the controller's handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.SingleModelController;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;
import com.syteria.R;

public class ImageLoadCallback2 implements ImageLoader.ImageLoadListener {
    final SingleModelController controller;
    /**
     * The URL this listener waits for; loads reported for any other URL are ignored.
     */
    String imageUrl = "";

    public ImageLoadCallback2(SingleModelController paramSingleModelController, String paramString) {
        controller = paramSingleModelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        imageUrl = paramString;
    }

    @Override
    public void onImageProgress(String paramString1, float paramFloat, ImageLoader.Options paramOptions) {
    }

    @Override
    public void onImageLoaded(String paramString1, Drawable paramDrawable, ImageLoader.Options paramOptions) {
        // Results are dropped once the activity is finishing or when no URL is reported.
        if ((controller.activity.isFinishing()) || (paramString1 == null)) {
            return;
        }
        // Only an exact string match counts, so a redirected or rewritten URL would not trigger
        // the task.
        if (paramString1.equals(imageUrl)) {
            controller.activity.runOnUiThread(new ImageLoadedTask(this, paramString1, paramOptions));
            return;
        }
    }

    @Override
    public void onImageCanceled(String paramString, ImageLoader.Options paramOptions) {
        // A cancel is treated the same as a failure.
        onImageFailed(paramString, paramOptions);
    }

    @Override
    public void onImageFailed(String paramString, ImageLoader.Options paramOptions) {
        if (!controller.activity.isFinishing()) {
            SingleModelController.callUpdateLoadingText(controller, controller.getString(R.string.qz_avatar_download_fail));
            // The 1000 ms delay keeps the failure text visible for about a second before the
            // dialog is closed.
            controller.mHandler.postDelayed(new DialogDismissTask(this), 1000L);
        }
    }
}
