package unnamed;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.module.vipcomponent.common.Singleton;

/**
 * Creates the one QZoneAlbumService that QZoneAlbumService.getInstance returns, through the
 * service's constructor reserved for this factory.
 */
public class AlbumServiceFactory extends Singleton<QZoneAlbumService, Void> {
    @Override
    protected QZoneAlbumService create(Void unused) {
        return new QZoneAlbumService(this);
    }
}
