package unnamed;

import com.syteria.album.business.model.RecentPhotoCacheData;

import java.util.ArrayList;

/**
 * Tag of a picture of the recent-uploads list: the upload it belongs to, its index there, all the
 * upload's pictures and the image views showing them, so the shared click listener can open the
 * viewer at the right picture.
 */
public class PictureTag {
    public RecentPhotoCacheData data;
    public int index;
    public ArrayList pictures;
    public ArrayList imageViews;
}
