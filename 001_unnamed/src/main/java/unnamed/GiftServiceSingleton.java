/*
 * Supplies the gift service to the generic Singleton holder; create builds a new QzoneGiftService
 * with a null argument and ignores its own parameter.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.gift.business.service.QzoneGiftService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class GiftServiceSingleton extends Singleton<QzoneGiftService, Void> {
	public GiftServiceSingleton() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	protected QzoneGiftService create(Void opt) {
		return new QzoneGiftService(null);
	}
}
