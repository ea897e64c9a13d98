/*
 * Runnable posted by PictureViewerLoadTask that hides the viewer's loading indicator
 * unconditionally.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class PictureViewerHideProgressTask implements Runnable {
	final PictureViewerLoadTask parent;

	PictureViewerHideProgressTask(PictureViewerLoadTask parent){
		this.parent = parent;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run(){
		// The viewer is reached through the load task that created this runnable.
		parent.viewer.setLoadingVisible(false);
	}
}
