package unnamed;

import com.syteria.feed.ui.component.FeedMultiPicArea;

/**
 * Implemented by a feed content view to hear about clicks on the pictures of its multi-picture
 * area. The tag identifies the picture that was clicked.
 */
public interface FeedContentCallback {

    void onImageTagClick(FeedMultiPicArea area, Object tag);
}
