/*
 * Like button of the album viewer: it toggles the like through ViewerModelController, sends a
 * click report whose codes depend on visitor mode, and plays an animation on the like view when
 * the album is liked afterwards.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;

import mqq.app.MobileQQ;

public class ViewerLikeClickListener implements View.OnClickListener {
	public ViewerLikeClickListener(ViewerModelController paramViewerModelController) {
		controller = paramViewerModelController;
		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void onClick(View view) {
		Animation localAnimation = ViewerModelController.getLikeView(controller).getAnimation();
		// A tap while the like view's animation is still running is ignored, so repeated taps
		// cannot toggle again mid-animation.
		if ((localAnimation == null) || (localAnimation.hasEnded())) {
			ViewerModelController.toggleLike(controller);
			if (controller.isVisitorMode()) {
				AlbumEnvCommon.getInstance().reportClick("368", "12", "");
			}
			else {
				AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "8");
			}
			// isLiked is read after toggleLike, so the animation plays only when the album counts
			// as liked at that point; a null albumSocialInfo skips it.
			if ((controller.albumSocialInfo != null) && (controller.albumSocialInfo.isLiked)) {
				localAnimation = AnimationUtils.loadAnimation(controller.context, 2130968774);
				ViewerModelController.getLikeView(controller).startAnimation(localAnimation);
			}
		}
	}
	
	final ViewerModelController controller;
}
