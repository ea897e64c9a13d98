package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.syteria.album.ui.controller.ViewerModelController;

/**
 * Runs on the UI thread: puts the loaded (blurred) album cover into the cover header, keeps it for
 * the next showing of the same cover and hides the header's progress bar.
 */
public class CoverDrawableUiTask implements Runnable {
    final ViewerModelController controller;
    final Drawable drawable;

    public CoverDrawableUiTask(ViewerModelController controller, Drawable drawable) {
        this.controller = controller;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        View header = controller.coverHeaderView;
        if (header == null) {
            return;
        }
        controller.blurredCover = drawable;
        ImageView coverView = (ImageView) header.findViewById(2131296340);
        if (coverView != null && drawable != null) {
            coverView.setImageDrawable(drawable);
        }
        View progressBar = header.findViewById(2131301528);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
