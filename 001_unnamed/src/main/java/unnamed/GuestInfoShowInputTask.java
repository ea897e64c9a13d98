/*
 * Runnable that gives the panel's answer edit box focus and shows the soft keyboard for it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.util.ToolUtils;

import mqq.app.MobileQQ;

public class GuestInfoShowInputTask
	implements Runnable
{
	final GuestInfoPanel panel;

	public GuestInfoShowInputTask(GuestInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		// Focus comes first so the box is the view that takes the typed input once the keyboard
		// shows.
		GuestInfoPanel.getAnswerEdit(this.panel).requestFocus();
		ToolUtils.showInput(this.panel.context, GuestInfoPanel.getAnswerEdit(this.panel));
	}
}
