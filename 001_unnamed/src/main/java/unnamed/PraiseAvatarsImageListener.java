/*
 * Stores loaded praise avatars in the area's avatar map and asks the main-thread handler to
 * refresh the area. Refreshes are coalesced, so several loads close together cause a single
 * update.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.PraiseAvatarsArea;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class PraiseAvatarsImageListener implements ImageLoader.ImageLoadListener{
	private static final int REFRESH_DELAY = 250;
	final PraiseAvatarsArea area;
	public PraiseAvatarsImageListener(PraiseAvatarsArea avatarsArea){
		area = avatarsArea;
		// Class reference used by the dalvik verification hack.
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	@Override
	public void onImageLoaded(String s, Drawable d, ImageLoader.Options options) {
		// A null drawable is stored as the default avatar, so a loaded key never maps to null.
		PraiseAvatarsArea.getAvatarMap(area).put(s,d==null?PraiseAvatarsArea.getDefaultAvatar():d);
		Handler uiHandler = AreaManager.sMainHandler;

		// At most one message 1 is pending per area: if three avatars load within the 250 ms
		// delay, the first schedules the refresh and the other two find it already queued.
		if (!uiHandler.hasMessages(1,area)) {
			uiHandler.sendMessageDelayed(uiHandler.obtainMessage(
					1,area),REFRESH_DELAY);
		}
	}

	@Override
	public void onImageCanceled(String s, ImageLoader.Options o) {}

	@Override
	public void onImageFailed(String s, ImageLoader.Options o) {}

	@Override
	public void onImageProgress(String s, float p, ImageLoader.Options o) {}
	
}
