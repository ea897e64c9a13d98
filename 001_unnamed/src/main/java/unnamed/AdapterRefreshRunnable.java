/*
 * Tells the given adapter that its data changed when run, so views bound to it rebind their rows.
 */
package unnamed;

import android.widget.BaseAdapter;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AdapterRefreshRunnable implements Runnable
{

	final BaseActivity activity;
	final BaseAdapter adapter;

	public AdapterRefreshRunnable(BaseActivity activity, BaseAdapter adapter)
	{
		this.activity = activity;
		this.adapter = adapter;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		// A null adapter makes run do nothing instead of throwing.
		if(this.adapter != null)
		{
			this.adapter.notifyDataSetChanged();
		}
	}
}
