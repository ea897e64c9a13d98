/*
 * Sends the confirmed deletion to the shared msgb service. The action type, selected feed, comment
 * and result handlers all come from the activity's accessors, and each result returns on the
 * delete or reply handler it supplies.
 */
package unnamed;

import android.view.View;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Confirms the action chosen in the activity. Type 0 deletes the selected message, type 1 deletes
 * the viewer's own comment on it, and any other type is ignored.
 */
public class MsgbListActionClickListener
  implements View.OnClickListener
{
	final QzoneMsgbListActivity activity;

	public MsgbListActionClickListener(QzoneMsgbListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRo/ucHQP2J83Jpl1HVpcoEmd58J7CQ2ePq9pLeiQyTfRT+mveieJ7+pbWJAldnYB7557Vdsb7+6LuV+eQ8kB4rnuRawu62MjyXFdqotSzDtEg9LifRJfPEmNTazhoKilfRlIGLik91FbZmmi3vQTyd64fLDqov/ybl2tWGPWSldq20tcIVj3rpciUH8f6AH8iw==", 1);
		switch (QzoneMsgbListActivity.getActionType(this.activity))
		{
		case 0:
			// The dialog is dismissed before the permission check, so it closes even when the
			// action is refused.
			if (QzoneMsgbListActivity.getActionDialog(this.activity) != null)
				QzoneMsgbListActivity.getActionDialog(this.activity).dismiss();
			// When canOperate is false, a toast is shown and no request is sent.
			if (!QzoneMsgbListActivity.canOperate(this.activity))
			{
				this.activity.showToast(this.activity.getString(2131559507));
				return;
			}
			if (QzoneMsgbListActivity.getSelectedFeed(this.activity) != null)
			{
				// The ids come from the selected feed's common info and id info, along with the
				// activity's uin. The trailing 0, null and 25 are passed unchanged, and the delete
				// handler receives the result.
				QZoneBusinessService.getInstance().getMsgbService().deleteMessage(QzoneMsgbListActivity.getDeleteHandler(this.activity), QzoneMsgbListActivity.getSelectedFeed(this.activity).getFeedCommInfo().appId, QzoneMsgbListActivity.getSelectedFeed(this.activity).getFeedCommInfo().feedKey, QzoneMsgbListActivity.getSelectedFeed(this.activity).getFeedCommInfo().subId, QzoneMsgbListActivity.getSelectedFeed(this.activity).getFeedCommInfo().operateMask, this.activity.uin, QzoneMsgbListActivity.getSelectedFeed(this.activity).getIdInfo().cellId, QzoneMsgbListActivity.getSelectedFeed(this.activity).getIdInfo().subId, 0, null, 25);
				return;
			}
			// With no selected feed this branch shows a different toast from the permission case.
			this.activity.showToast(this.activity.getString(2131559508));
			return;
		case 1:
			// Deleting a comment needs both a selected feed and the comment. No other check on
			// the comment is made here.
			if ((QzoneMsgbListActivity.getSelectedFeed(this.activity) == null) || (QzoneMsgbListActivity.getReplyContent(this.activity) == null))
			{
				this.activity.showToast(this.activity.getString(2131559509));
				return;
			}
			// This branch neither dismisses the dialog nor checks canOperate. The reply handler
			// receives the outcome.
			QZoneBusinessService.getInstance().getMsgbService().deleteFeedComment(QzoneMsgbListActivity.getReplyHandler(this.activity), QzoneMsgbListActivity.getSelectedFeed(this.activity), QzoneMsgbListActivity.getReplyContent(this.activity));
			return;
		default:
			return;
		}
	}
}
