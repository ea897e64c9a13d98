/*
 * Sends the current security question and the typed answer to the panel's listener as action 2,
 * packed into a two-entry map in the view's tag. An empty answer instead clears the tag and shows
 * a toast.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.UserInfoPanel;
import com.syteria.util.ToastUtil;

import java.util.HashMap;

import mqq.app.MobileQQ;

public class SecurityAnswerClickListener
	implements View.OnClickListener
{
	final GuestInfoPanel panel;

	public SecurityAnswerClickListener(GuestInfoPanel panel)
	{
		this.panel = panel;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		// Only a present but empty text triggers the toast; a null edit box or null text skips
		// this check.
		if ((GuestInfoPanel.getAnswerEdit(this.panel) != null) && (GuestInfoPanel.getAnswerEdit(this.panel).getText() != null) && (GuestInfoPanel.getAnswerEdit(this.panel).getText().toString().length() == 0))
		{
			view.setTag(null);
			ToastUtil.show("答案不能为空");
			return;
		}
		Object listener = this.panel.getListener();
		// With no listener or no current question, nothing is sent and the tag keeps its old
		// value.
		if ((listener != null) && (GuestInfoPanel.currentQuestionFor(this.panel) != null))
		{
			// Capacity 2 matches the two keys put below.
			HashMap payload = new HashMap(2);
			payload.put("question", GuestInfoPanel.currentQuestionFor(this.panel));
			payload.put("answer", GuestInfoPanel.getAnswerEdit(this.panel).getText().toString());
			view.setTag(payload);
			((UserInfoPanel.UserInfoListener)listener).onItemClick(view.getId(), 2, view);
		}
	}
}
