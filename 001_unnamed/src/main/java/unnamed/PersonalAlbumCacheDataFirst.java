/*
 * Empty AlbumCacheData subclass whose public constructor ignores its listener argument and just
 * calls the private one.
 */
package unnamed;

import com.syteria.album.business.model.AlbumCacheData;

public class PersonalAlbumCacheDataFirst extends AlbumCacheData {

    private PersonalAlbumCacheDataFirst() {
    }

    public PersonalAlbumCacheDataFirst(PersonalAlbumItemClickListener personalAlbumItemClickListener) {
        this();
    }
}
