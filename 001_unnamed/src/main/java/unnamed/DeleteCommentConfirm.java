/*
 * Deletion-confirmation callback for a feed comment. It keeps the activity, the clicked comment
 * and its position from construction. When the dialog reports confirmation, it hands all three
 * back to the activity's comment action sheet.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class DeleteCommentConfirm implements DialogUtils.OnDelComfirm {
	final QZoneBaseFeedActivity activity;
	final ClickedComment comment;
	final int position;

	public DeleteCommentConfirm(QZoneBaseFeedActivity activity,
			ClickedComment comment, int position) {
		this.activity = activity;
		this.comment = comment;
		this.position = position;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onConfirm() {
		PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+baeuxpCRJZTpJRKaJJexLC1zrqW+2RiQyKCvtuNY3YzCX/BUdXDqA0sAIn330WnXhfDziM8c/NGA9b/mY/1HWWOJaBxcQRu6A6r52C/hjnsHEiWqpD6T8GS2eACvmEqBkNX1D6DWnhry6Oa1txbwIYp5Pt0/KYfnZc=");
		// The third argument is true only when the activity is a QZoneMyFeedActivity, so that one
		// subclass is told apart from every other feed activity.
		this.activity.showCommentActionSheet(this.comment, this.position,
				this.activity instanceof QZoneMyFeedActivity);
	}
}
