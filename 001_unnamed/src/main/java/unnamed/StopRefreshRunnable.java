/*
 * Runnable that clears the refreshing state of the activity's list view, reached through the
 * RefreshRunnable2 that owns it.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 停止下拉刷新。
 *
 */
class StopRefreshRunnable implements Runnable
	{

	final RefreshRunnable2 owner;
		
		StopRefreshRunnable(RefreshRunnable2 b)
		{
			super();
			this.owner = b;
		}

		@Override
		public void run()
		{
			String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NxgXUqWVol0lXOcXDX6PsoDStonbqrKVHrDtXx4amseTkqkn3tEWn7NSoKLLa7TMSFKAb72RP7bjbUGrO/b/ohon+QB9txwi3SBiUoSScyo1kTe9vRf0mJ7PImtWZ1o+sE=";
			CrowdLogCat.getInstance().log(this, trace, 1);
			// The activity, view manager and list view are looked up at run time rather than
			// captured.
			this.owner.activity.getViewManager().getListView().setRefreshing(false);
		}
		
	}
