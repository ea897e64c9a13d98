package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.detail.ui.component.FeedDetailContent;

/**
 * Runs once a feed detail's picture has been laid out: the picture and its container are laid
 * out again with the size just set, so the container does not keep the size of the picture it
 * showed before.
 */
public class PictureLayoutRunnable implements Runnable {
    final FeedDetailContent content;
    final View imageView;

    public PictureLayoutRunnable(FeedDetailContent content, View imageView) {
        this.content = content;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        this.imageView.requestLayout();
        if (this.imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.imageView.getParent()).requestLayout();
        }
    }
}
