/*
 * Sends the answer box's text to the panel's listener as action 4. The text travels as a String in
 * the clicked view's tag, along with the view's id.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.UserInfoPanel;

import mqq.app.MobileQQ;

public class GuestInfoTextEventClickListener
	implements View.OnClickListener
{
	final GuestInfoPanel panel;

	public GuestInfoTextEventClickListener(GuestInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View paramView)
	{
		UserInfoPanel.UserInfoListener localUserInfoListener = this.panel.getListener();
		// When no listener is set, the tag is left unchanged and nothing is sent.
		if (null != localUserInfoListener)
		{
			paramView.setTag(GuestInfoPanel.getAnswerEdit(this.panel).getText().toString());
			localUserInfoListener.onItemClick(paramView.getId(), 4, paramView);
		}
	}
}
