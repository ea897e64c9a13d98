package unnamed;

import android.view.View;

import com.syteria.proxy.feedcomponent.ui.FeedNewYearSeparator;
import com.syteria.widget.AsyncImageable;

/**
 * Load of the festive separator picture between feeds: the picture shows once it is loaded and
 * is hidden when it cannot be loaded, so no empty frame stays in the list.
 */
public class FeedNewYearSeparatorImageListener implements AsyncImageable.AsyncImageListener {

    final FeedNewYearSeparator separator;

    public FeedNewYearSeparatorImageListener(FeedNewYearSeparator separator) {
        this.separator = separator;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        if (imageable instanceof View) {
            ((View) imageable).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        if (imageable instanceof View) {
            ((View) imageable).setVisibility(View.GONE);
        }
    }
}
