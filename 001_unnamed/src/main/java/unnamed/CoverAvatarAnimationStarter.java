/*
 * Runnable that logs and then starts the given widget's avatar animation on whichever thread runs
 * it.
 */
package unnamed;

import com.syteria.cover.ui.CoverAvatarWidget;
import com.syteria.util.QZLog;

public class CoverAvatarAnimationStarter implements Runnable {
	final CoverAvatarWidget widget;

	public CoverAvatarAnimationStarter(CoverAvatarWidget widget) {
		this.widget = widget;
	}

	public void run() {
		QZLog.debug("CoverAvatarWidget", "runOnUiThread|startAnimationAvatar");
		widget.startAnimation();
	}
}
