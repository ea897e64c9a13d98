/*
 * Runnable that asks the shared QZoneJustLocation instance to refresh the location. The refresh
 * runs on whichever thread or executor runs this task.
 */
package unnamed;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbs.business.QZoneJustLocation;

import mqq.app.MobileQQ;

public class LocationRequestTask2 implements Runnable {
	final QZoneRequest request;

	public LocationRequestTask2(QZoneRequest request) {
		this.request = request;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run() {
		QZoneJustLocation.getInstance().refreshLocation();
	}
}
