package unnamed;

import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;

/**
 * The photo wall owner's "add" tile and empty view: a tap offers the same choice as adding a
 * photo, taking one with the camera or picking one from the albums.
 */
public class HostClickListener extends AddPhotoClickListener {

    public HostClickListener(QzoneCoverPhotoWallActivity activity) {
        super(activity);
    }
}
