/*
 * Handles the retry button: logs the click and reloads the mood list through the activity's
 * doRefresh2.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MoodListRetryClickListener implements View.OnClickListener
{
	final QzoneMoodListActivity activity;

	public MoodListRetryClickListener(QzoneMoodListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEk+Cw7H2In1TEg3zpQxi6RvFcwHxVnJ5OEBBb3JwlzBVg==", 1);
		// The retry runs through the activity's refresh method rather than through any state kept
		// here.
		this.activity.doRefresh2();
	}
}
