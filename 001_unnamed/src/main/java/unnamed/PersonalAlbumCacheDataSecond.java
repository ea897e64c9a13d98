/*
 * Empty AlbumCacheData subclass. Its public constructor only forwards to the private constructor,
 * and the listener passed in is dropped.
 */
package unnamed;

import com.syteria.album.business.model.AlbumCacheData;

public class PersonalAlbumCacheDataSecond extends AlbumCacheData {

    private PersonalAlbumCacheDataSecond() {
    }

    public PersonalAlbumCacheDataSecond(PersonalAlbumItemClickListener personalAlbumItemClickListener) {
        this();
    }
}
