package unnamed;

import com.syteria.feed.ui.component.FeedMultiPicView;

/**
 * Listener a feed section (content, forwarded content) sets on its FeedMultiPicView: told which
 * picture was tapped, with the picture's tag data (a FeedContent.FeedImageTagData).
 */
public interface FeedSectionListener {

    void onPictureClick(FeedMultiPicView view, Object data);
}
