package unnamed;

import com.syteria.album.business.model.AlbumCacheData;

/**
 * Padding item that QZonePersonalAlbumListAdapter adds to fill the last row of the album grid; it
 * is drawn as an empty square of the album cell's size. It is an AlbumCacheData so the adapter's
 * list holds one element type.
 */
public class AlbumPlaceholderItem extends AlbumCacheData {
    /** The argument is not used; the adapter passes null. */
    public AlbumPlaceholderItem(Object unused) {
        super();
    }
}
