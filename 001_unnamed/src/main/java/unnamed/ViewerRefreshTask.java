/*
 * Runnable that calls refreshViews on the controller when run, so a view refresh can be posted as
 * a task.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class ViewerRefreshTask implements Runnable
{
	public ViewerRefreshTask(ViewerModelController viewerModelController){
		controller = viewerModelController;
		// class-verification hook, inert unless the flag is set
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	final ViewerModelController controller;

	@Override
	public void run()
	{
		// No checks are made here; the controller given at construction is used as is.
		controller.refreshViews();
	}
}
