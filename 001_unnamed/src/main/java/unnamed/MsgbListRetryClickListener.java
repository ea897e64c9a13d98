/*
 * Handles the retry button of the message list by logging the click and calling the activity's
 * doRefresh2 to reload.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MsgbListRetryClickListener implements View.OnClickListener
{
	final QzoneMsgbListActivity activity;

	public MsgbListRetryClickListener(QzoneMsgbListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoElqyAftTbthFBmWdTyITX7P/+AsJQUDQ4StLBuKnWmdPBDrnLshNWkduHQcSXy22WcLkF+TdC7YLJCn8yt02DsDCspXToONoJ8=", 1);
		// The reload is left entirely to the activity; this listener keeps no state of its own
		// beyond the activity reference.
		this.activity.doRefresh2();
	}
}
