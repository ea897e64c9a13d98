/*
 * Singleton subclass whose create hook builds a QZoneQunAlbumService.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class QunAlbumServiceSingleton extends Singleton<QZoneQunAlbumService, Void> {
	public QunAlbumServiceSingleton() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	protected QZoneQunAlbumService create(Void param) {
		return new QZoneQunAlbumService();
	}
}
