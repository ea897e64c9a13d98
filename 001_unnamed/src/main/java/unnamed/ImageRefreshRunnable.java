package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.widget.util.crop.TransformImageView;

/**
 * Set by TransformImageView when a drawable arrives before the view has a size; run at its first
 * layout, it sets the image again so it is fitted to the now known size.
 */
public class ImageRefreshRunnable implements Runnable {

    final TransformImageView view;

    public ImageRefreshRunnable(TransformImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Drawable drawable = this.view.getDrawable();
        if (drawable != null && this.view.getWidth() > 0) {
            this.view.setImageDrawable(drawable);
        }
    }
}
