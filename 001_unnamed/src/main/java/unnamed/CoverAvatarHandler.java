/*
 * Dispatches avatar click messages on the given looper: what 1193 runs the avatar click, 1194 the
 * renew click, and 1195 the long click after removing any queued 1193 messages. Other message
 * codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.cover.ui.CoverAvatarWidget;
import com.syteria.util.QZLog;

public class CoverAvatarHandler extends Handler {
	final CoverAvatarWidget widget;

	public CoverAvatarHandler(CoverAvatarWidget widget, Looper looper) {
		super(looper);
		this.widget = widget;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1193) {
			QZLog.debug("CoverAvatarWidget", "MSG_AVATAR_CLICK");
			CoverAvatarWidget.performAvatarClick(widget);
		} else if (msg.what == 1194) {
			CoverAvatarWidget.performRenewClick(widget);
		} else if (msg.what == 1195) {
			QZLog.debug("CoverAvatarWidget", "MSG_AVATAR_LONG_CLICK");
			// a long click cancels the pending plain click
			removeMessages(1193);
			CoverAvatarWidget.performAvatarLongClick(widget);
		}
	}
}
