/*
 * Runnable that hides the soft keyboard for the panel's answer edit box, using the panel's
 * context, so the hide can be posted and run later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.util.ToolUtils;

import mqq.app.MobileQQ;

public class GuestInfoHideInputTask
	implements Runnable
{
	final GuestInfoPanel panel;

	public GuestInfoHideInputTask(GuestInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void run()
	{
		ToolUtils.hideInput(this.panel.context, GuestInfoPanel.getAnswerEdit(this.panel));
	}
}
