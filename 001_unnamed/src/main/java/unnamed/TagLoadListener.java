package unnamed;

import com.syteria.proxy.feedcomponent.ui.ImageTag;
import com.syteria.widget.FeedImageView;

/**
 * Drives the photo tags' animation on a feed image: each frame the tags draw asks the view to
 * draw again, until the animation ends with one last redraw.
 */
public class TagLoadListener implements ImageTag.AnimateCallBack {
    final FeedImageView view;

    public TagLoadListener(FeedImageView view) {
        this.view = view;
    }

    /** A frame of the animation was drawn; the next one is requested. */
    public void onAnimate() {
        view.postInvalidate();
    }

    @Override
    public void onAnimationEnd() {
        view.postInvalidate();
    }
}
