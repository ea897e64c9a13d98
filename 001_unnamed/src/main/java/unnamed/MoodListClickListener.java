package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.syteria.network.report.MoodStaticsReport;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

/**
 * On click, records the click, opens the publish-mood screen for "shuoshuoList" and sends the mood statistics
 * report.
 */
public class MoodListClickListener
	implements View.OnClickListener
{
	final QzoneMoodListActivity activity;

	public MoodListClickListener(QzoneMoodListActivity activity)
	{
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		RDMEtraMsgCollector.getInstance().collectClick(this.activity.className, view);
		// The value 22 goes to openPublishMood as the publisher source.
		this.activity.openPublishMood("shuoshuoList", 22);
		MoodStaticsReport.report();
	}
}
