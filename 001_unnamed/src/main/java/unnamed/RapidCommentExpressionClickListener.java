/*
 * Handles a click on a quick-comment expression, and ignores views whose tag is not expression
 * info. It reports the click with both ids, then puts the chosen info and the feed key into the
 * activity's intent. Finally it returns that intent as an OK result and closes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.QZoneRapidCommentActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.widget.RapidCommentExpressionInfo;

import mqq.app.MobileQQ;
import android.app.Activity;

public class RapidCommentExpressionClickListener implements View.OnClickListener
{

	final QZoneRapidCommentActivity activity;

	public RapidCommentExpressionClickListener(QZoneRapidCommentActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onClick(View view)
	{
		if(view.getTag() instanceof RapidCommentExpressionInfo)
		{
			RapidCommentExpressionInfo info = (RapidCommentExpressionInfo) view.getTag();
			long expressionId = info.primaryId;
			long commentId = info.secondaryId;
			// The key joins both ids with an underscore, so ids 12 and 34 give "12_34".
			String reportKey = String.format("%d_%d", expressionId, commentId);
			ClickReport.report(LoginData.getInstance().getUin(), "", "", "", true, new String[] {
				"359",
				"2",
				reportKey,
				"",
				"",
				Long.toString(expressionId),
				Long.toString(commentId)
			});
			Intent intent = this.activity.getIntent();
			// Reusing the starting intent carries its existing extras into the result. A new
			// intent is made only when the activity has none.
			if(intent == null)
				intent = new Intent();
			intent.putExtra("contentIntentKey", "");
			intent.putExtra("rapidCommentCommitInfo", info);
			intent.putExtra("extraCacheKey", QZoneRapidCommentActivity.getFeedUgcKey(this.activity));
			intent.putExtra("isRapidComment", true);
			// The result has to be set before
			// finish() for the caller to receive it.
			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity.finish();
		}
	}
}
