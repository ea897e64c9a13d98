/*
 * Shows a finished image in the viewer by hiding the progress bar and putting the drawable into
 * the image view, with both views looked up by id on the controller.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.widget.AsyncImageView;
import android.view.View;

public class ImageDisplayRunnable implements Runnable {
    final ViewerModelController controller;
    final Drawable drawable;

    public ImageDisplayRunnable(ViewerModelController viewerModelController, Drawable drawable) {
        this.controller = viewerModelController;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        ProgressBar progressBar = (ProgressBar) this.controller.findViewById(2131301528);
        // The bar stops taking layout space.
        progressBar.setVisibility(View.GONE);
        AsyncImageView asyncImageView = (AsyncImageView) this.controller.findViewById(2131296340);
        Drawable drawable = this.drawable;
        // The stored drawable replaces whatever the view held before, even when it is null.
        asyncImageView.setImageDrawable(drawable);
    }
}
