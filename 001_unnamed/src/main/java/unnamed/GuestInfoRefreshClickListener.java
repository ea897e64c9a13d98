/*
 * On click, scrolls the guest panel to its answer and then toggles the panel's expanded state.
 * Both steps run on every click, and neither checks for a listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.GuestInfoPanel;

import mqq.app.MobileQQ;

public class GuestInfoRefreshClickListener
	implements View.OnClickListener
{
	final GuestInfoPanel panel;

	public GuestInfoRefreshClickListener(GuestInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		this.panel.scrollToAnswer();
		GuestInfoPanel.toggleExpansion(this.panel);
	}
}
