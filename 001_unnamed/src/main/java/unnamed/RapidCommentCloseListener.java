/*
 * Finishes the rapid comment activity on any click without calling setResult. The caller therefore
 * sees only a result set earlier, if there is one.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.QZoneRapidCommentActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class RapidCommentCloseListener implements View.OnClickListener
{

	final QZoneRapidCommentActivity activity;

	public RapidCommentCloseListener(QZoneRapidCommentActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}
}
