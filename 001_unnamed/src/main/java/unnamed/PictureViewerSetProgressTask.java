/*
 * Runnable posted by PictureViewerLoadTask that sets the viewer's loading indicator to a
 * visibility decided before posting.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class PictureViewerSetProgressTask implements Runnable {
	final PictureViewerLoadTask parent;
	/**
	 * Computed when the load task runs, not when this task runs.
	 */
	final boolean visible;

	PictureViewerSetProgressTask(PictureViewerLoadTask parent, boolean visible){
		this.parent = parent;
		this.visible = visible;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run(){
		parent.viewer.setLoadingVisible(visible);
	}
}
