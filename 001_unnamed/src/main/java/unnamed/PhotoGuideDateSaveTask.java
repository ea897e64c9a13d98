/*
 * Runnable that stores the current wall-clock time, in milliseconds, under
 * "key_photo_guide_enter_qzone_date" in the multi-process local config. HomePageInitTask posts it
 * to the background handler thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

class PhotoGuideDateSaveTask
	implements Runnable
{
	final HomePageInitTask task;

	PhotoGuideDateSaveTask(HomePageInitTask task)
	{
		this.task = task;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		LocalMultiProcConfig.putLong("key_photo_guide_enter_qzone_date", System.currentTimeMillis());
	}
}
