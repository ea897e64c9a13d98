package unnamed;

import com.syteria.feed.ui.component.MyFeedContentHelper;
import com.syteria.widget.AsyncImageable;

/**
 * Image listener for the pictures of a multi-picture grid in the user's own feed. The grid cells
 * already have their final size when the pictures load, so unlike the single-picture listener
 * nothing is resized and the default (empty) callbacks are kept.
 */
public class GridImageListener implements AsyncImageable.AsyncImageListener {
    final MyFeedContentHelper helper;

    public GridImageListener(MyFeedContentHelper helper) {
        this.helper = helper;
    }
}
