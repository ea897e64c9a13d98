/*
 * Waits for the image loader to fetch one url for the single-pick page. On success it ends the
 * page with the file the loader resolved for that url. On failure it puts a failure text in the
 * loading dialog, and a cancelled load counts as a failure. Both outcomes are applied on the UI
 * thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.album.ui.controller.SingleModelController;
import com.syteria.component.cache.image.ImageLoader;

import java.io.File;

/**
 * Waits for the picked photo's file. When it is on disk, the page returns it as its result;
 * when the download fails or is cancelled, the loading dialog shows the failure.
 */
public class SingleModelImageLoadListener implements ImageLoader.ImageLoadListener {
    final SingleModelController controller;
    final String url;

    public SingleModelImageLoadListener(SingleModelController controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void onImageLoaded(String loadedUrl, Drawable drawable, ImageLoader.Options options) {
        // Only a load of exactly the url this listener was made for is taken. A null url, or a
        // page that is already finishing, stops here with nothing shown.
        if (this.controller.activity.isFinishing() || loadedUrl == null || !loadedUrl.equals(this.url)) {
            return;
        }
        // The file is resolved before posting to the UI thread, so the runnable only has to finish
        // the page with it.
        final File file = ImageLoader.getInstance().resolveFile(loadedUrl);
        this.controller.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SingleModelController.callFinishWithFile(controller, file);
            }
        });
    }

    @Override
    public void onImageFailed(String failedUrl, ImageLoader.Options options) {
        if (this.controller.activity.isFinishing()) {
            return;
        }
        this.controller.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SingleModelController.callUpdateMessageText(controller, controller.activity.getString(2131365398));
            }
        });
    }

    @Override
    public void onImageCanceled(String canceledUrl, ImageLoader.Options options) {
        // A cancelled load shows the same failure text as a failed one.
        onImageFailed(canceledUrl, options);
    }

    @Override
    public void onImageProgress(String progressUrl, float progress, ImageLoader.Options options) {
    }
}
