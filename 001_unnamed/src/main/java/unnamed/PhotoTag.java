package unnamed;

import com.syteria.album.business.model.PhotoCacheData;

/**
 * Tag of a photo cell of an album's photo grid: the photo and its index in the flat photo list,
 * read by the cell's click listener.
 */
public class PhotoTag {
    public PhotoCacheData photoData;
    public int index;
}
