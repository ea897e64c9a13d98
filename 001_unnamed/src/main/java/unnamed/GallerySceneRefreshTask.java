/*
 * Runnable that asks the scene's picture viewer to update its views each time it runs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzoneGalleryScene;

import mqq.app.MobileQQ;

public class GallerySceneRefreshTask implements Runnable {
	final QzoneGalleryScene scene;

	public GallerySceneRefreshTask(QzoneGalleryScene scene){
		this.scene = scene;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run(){
		// The viewer is fetched from the scene when the task runs, not when it is built.
		QzoneGalleryScene.getPictureViewer(scene).updateViews();
	}
}
