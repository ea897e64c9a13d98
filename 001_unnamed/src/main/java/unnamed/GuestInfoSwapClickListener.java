/*
 * On click, swaps the panel's current question index with its first question index. It then
 * redraws the two question labels from the swapped indexes and toggles the panel's expansion.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.GuestInfoPanel;

import mqq.app.MobileQQ;

public class GuestInfoSwapClickListener
	implements View.OnClickListener
{
	final GuestInfoPanel panel;

	public GuestInfoSwapClickListener(GuestInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		// Swap through a local, for example first 0 and current 2 become first 2 and current 0.
		int firstIndex= GuestInfoPanel.getFirstQuestionIndex(this.panel);
		GuestInfoPanel.setFirstQuestionIndex(this.panel, GuestInfoPanel.getCurrentQuestionIndex(this.panel));
		GuestInfoPanel.setCurrentQuestionIndex(this.panel, firstIndex);
		// The first label shows the new current question; the second label shows the question that
		// was current before the click.
		GuestInfoPanel.getFirstQuestionText(this.panel).setText(GuestInfoPanel.getQuestionFor(this.panel,GuestInfoPanel.getCurrentQuestionIndex(this.panel)));
		GuestInfoPanel.getSecondQuestionText(this.panel).setText(GuestInfoPanel.getQuestionFor(this.panel,GuestInfoPanel.getFirstQuestionIndex(this.panel)));
		GuestInfoPanel.toggleExpansion(this.panel);
	}
}
