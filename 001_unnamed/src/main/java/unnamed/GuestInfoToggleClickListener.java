/*
 * On click, swaps the current question index with the third question index. It shows the new
 * current question in the first label and the old one in the next label, then toggles the
 * expansion.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.GuestInfoPanel;

import mqq.app.MobileQQ;

public class GuestInfoToggleClickListener
	implements View.OnClickListener
{
	final GuestInfoPanel panel;

	public GuestInfoToggleClickListener(GuestInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		// Swap through a local, for example third 1 and current 4 become third 4 and current 1.
		int i = GuestInfoPanel.getThirdQuestionIndex(this.panel);
		GuestInfoPanel.setThirdQuestionIndex(this.panel, GuestInfoPanel.getCurrentQuestionIndex(this.panel));
		GuestInfoPanel.setCurrentQuestionIndex(this.panel, i);
		GuestInfoPanel.getFirstQuestionText(this.panel).setText(GuestInfoPanel.getQuestionFor(this.panel,GuestInfoPanel.getCurrentQuestionIndex(this.panel)));
		GuestInfoPanel.getNextQuestionText(this.panel).setText(GuestInfoPanel.getQuestionFor(this.panel,GuestInfoPanel.getThirdQuestionIndex(this.panel)));
		// The expansion toggles only after both labels hold their new text.
		GuestInfoPanel.toggleExpansion(this.panel);
	}
}
