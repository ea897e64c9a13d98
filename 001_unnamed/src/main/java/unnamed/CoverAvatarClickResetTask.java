/*
 * Posted by CoverAvatarClickListener 1500 ms after a handled tap, it reopens the click gate
 * through the listener's widget field.
 */
package unnamed;

import com.syteria.cover.ui.CoverAvatarWidget;

class CoverAvatarClickResetTask implements Runnable {
	final CoverAvatarClickListener clickListener;

	CoverAvatarClickResetTask(CoverAvatarClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		CoverAvatarWidget.setClickEnabled(clickListener.widget, true);
	}
}
