package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.preview.view.MultiTransformImageView;

/**
 * Run by the picture viewer's image view after its first layout when a drawable was set before
 * the view had a size: the drawable is set again now that the view is laid out, which fits it
 * to the view.
 */
public class DrawableFitRunnable implements Runnable {

    final MultiTransformImageView view;

    public DrawableFitRunnable(MultiTransformImageView view) {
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
