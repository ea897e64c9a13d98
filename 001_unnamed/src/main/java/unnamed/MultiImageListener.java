package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.MyFeedSourceContentHelper;
import com.syteria.widget.AsyncImageable;

/**
 * Load callback of the pictures of a forwarded feed's picture grid. The cells keep the grid's
 * fixed size (unlike a single picture, nothing is resized); once a picture is there the cell's
 * loading background is removed so it does not show around the picture.
 */
public class MultiImageListener implements AsyncImageable.AsyncImageListener {
    final MyFeedSourceContentHelper helper;

    public MultiImageListener(MyFeedSourceContentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        if (imageable instanceof View) {
            ((View) imageable).setBackgroundDrawable(null);
        }
    }
}
