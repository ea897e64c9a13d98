/*
 * Supplies the visit notify setting service to the generic Singleton holder; create constructs it
 * with no arguments and ignores its parameter.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QZoneVisitNotifySettingService;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

public final class VisitNotifySettingServiceCreator extends Singleton<QZoneVisitNotifySettingService, Void> {
	public VisitNotifySettingServiceCreator() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	protected QZoneVisitNotifySettingService create(Void args) {
		return new QZoneVisitNotifySettingService();
	}
}
