package unnamed;

import com.syteria.feed.ui.component.FeedMultiPicArea;

/**
 * Listener a feed section sets on its FeedMultiPicArea: told when the picture area is clicked,
 * with the click's data (null when the area as a whole was clicked).
 */
public interface FeedPictureListener {

    void onAreaClicked(FeedMultiPicArea area, Object data);
}
