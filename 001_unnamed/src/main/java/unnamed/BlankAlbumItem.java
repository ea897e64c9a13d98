package unnamed;

import com.syteria.album.business.model.AlbumCacheData;

/**
 * Padding item that QZonePersonalAlbumListAdapter appends as one blank row under the album grid, so
 * the last albums can scroll clear of the bottom bar. It is an AlbumCacheData so the adapter's list
 * holds one element type.
 */
public class BlankAlbumItem extends AlbumCacheData {
    /** The argument is not used; the adapter passes null. */
    public BlankAlbumItem(Object unused) {
        super();
    }
}
