/*
 * Forwards a click as action 3 to the panel's listener. It first stores the answer box's text, as
 * a String, in the view's tag so the listener can read it.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.UserInfoPanel;

import mqq.app.MobileQQ;

public class GuestInfoTextClickListener
	implements View.OnClickListener
{
	final GuestInfoPanel panel;

	public GuestInfoTextClickListener(GuestInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		UserInfoPanel.UserInfoListener localUserInfoListener = this.panel.getListener();
		// Nothing happens when the listener, the edit box or its text is null; an empty answer is
		// still passed on.
		if ((localUserInfoListener != null) && (GuestInfoPanel.getAnswerEdit(this.panel) != null) && (GuestInfoPanel.getAnswerEdit(this.panel).getText() != null))
		{
			view.setTag(GuestInfoPanel.getAnswerEdit(this.panel).getText().toString());
			localUserInfoListener.onItemClick(view.getId(), 3, view);
		}
	}
}
