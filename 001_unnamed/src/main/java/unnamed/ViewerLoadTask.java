/*
 * Runnable that asks the controller's loader to load the album, passing the controller's handler,
 * album id, album owner and topic id.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class ViewerLoadTask implements Runnable
{
	public ViewerLoadTask(ViewerModelController viewerModelController){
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
        // A null loader makes the run a no-op.
        if (controller.loader == null)
            return;
        // topicId is unboxed here, so it must be set before the task runs.
        controller.loader.load(controller.getHandler(), controller.albumId, controller.albumOwner, controller.topicId.longValue());
    }
}
