/*
 * Forwards a click on the add-member tip to the tip component's handler as message code 11. The
 * listener does no work of its own beyond logging, so the handler decides what the click means.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.album.share.compent.QZoneShareAlbumAddMemTips;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AddMemberTipsClickListener implements View.OnClickListener {
	final QZoneShareAlbumAddMemTips tips;

	public AddMemberTipsClickListener(QZoneShareAlbumAddMemTips tips) {
		this.tips = tips;
	}

	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2P32KtlcYgo2Awp1uUfzGF/"
				+ "1fT1K0RA0rriwiD1clUFtPgTfG1Clv0XjJXCEDFqG0W4mX+ixtC5hm8SKhH/"
				+ "daF10yZ0PkrEYfSRRrWAjnvzPfCcQ4nYK7GJfCwZmZY45j80B1il+eZ4g", 0);

		// obtainMessage takes a pooled Message with its target already set to this handler.
		// sendMessage then queues it instead of running it during the click.
		Message msg = tips.handler
				.obtainMessage(11);
		tips.handler.sendMessage(msg);
	}
}
