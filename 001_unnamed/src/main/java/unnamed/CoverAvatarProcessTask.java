/*
 * Chooses between the static avatar and a reset. For the user's own avatar it stores a per-uin
 * config value, default 0, on the widget. When getAvatarStatus then returns 0, the static avatar
 * is shown; otherwise the state is reset and the animation, the static drawable and the current
 * URL are cleared. Other users' avatars always get the static avatar.
 */
package unnamed;

import com.syteria.cover.ui.CoverAvatarWidget;
import com.syteria.util.QZLog;

import cooperation.qzone.LocalMultiProcConfig;

public class CoverAvatarProcessTask implements Runnable {
	final CoverAvatarWidget widget;

	public CoverAvatarProcessTask(CoverAvatarWidget widget) {
		this.widget = widget;
	}

	public void run() {
		QZLog.debug("CoverAvatarWidget", "prepareProcessAvatar");
		if (CoverAvatarWidget.isSelf(widget)) {
			CoverAvatarWidget.setAvatarState(widget, LocalMultiProcConfig.getInt("key_personalize_prefix_19", 0, Long.parseLong(CoverAvatarWidget.getUin(widget))));
			if (CoverAvatarWidget.getAvatarStatus(widget) == 0) {
				widget.showStaticAvatar();
			} else {
				widget.resetAvatarState();
				CoverAvatarWidget.setAnimationDrawable(widget, null);
				CoverAvatarWidget.setStaticDrawable(widget, null);
				CoverAvatarWidget.setCurrentUrl(widget, "");
			}
		} else {
			widget.showStaticAvatar();
		}
	}
}
