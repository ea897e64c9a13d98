/*
 * Runnable that, after logging, switches off the refreshing state of the detail activity's list
 * view. Because it changes a view, it has to run on the main thread, as Android requires for view
 * updates.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class StopRefreshRunnable2 implements Runnable
{
	final QzoneDetailActivity activity;

	public StopRefreshRunnable2(QzoneDetailActivity qzoneDetailActivity)
	{
		this.activity = qzoneDetailActivity;
	}

	public void run()
	{
		
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMTEN8z4GFLujDvHaEoIppl/U6q18o6kjN2C3588JHuntv+5XtAfPP0e6ehBkcsctRP2Py7Xc64aC3OWeodIQbobvu7pngFH1LsIarWCOlUc=", 1);
		activity.getViewManager().getListView().setRefreshing(false);
	}
}
