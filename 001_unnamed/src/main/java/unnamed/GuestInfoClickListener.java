/*
 * Forwards a click on the guest info panel to the panel's user info listener as action 1, passing
 * the clicked view's id and the view itself.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.UserInfoPanel;

import mqq.app.MobileQQ;

public class GuestInfoClickListener
	implements View.OnClickListener
{
	final GuestInfoPanel panel;

	public GuestInfoClickListener(GuestInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		UserInfoPanel.UserInfoListener localUserInfoListener = this.panel.getListener();
		// With no listener set, the click is ignored.
		if (null != localUserInfoListener) {
			localUserInfoListener.onItemClick(view.getId(), 1, view);
		}
	}
}
