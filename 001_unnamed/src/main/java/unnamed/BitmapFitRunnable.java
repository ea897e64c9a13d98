package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.preview.view.MultiTransformImageView;

/**
 * Run by the picture viewer's image view after its first layout when a bitmap was set before the
 * view had a size: the image is set again now that the view is laid out, which fits it to the
 * view.
 */
public class BitmapFitRunnable implements Runnable {
    final MultiTransformImageView view;

    public BitmapFitRunnable(MultiTransformImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Drawable drawable = view.getDrawable();
        if (drawable != null && view.getWidth() > 0) {
            view.setImageDrawable(drawable);
        }
    }
}
