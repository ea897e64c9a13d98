/*
 * Routes a double-clickable view's taps to the list activity fixed at construction. A double tap
 * goes to onRetryClick and a single tap goes to onViewLongClick. Each call receives the tapped
 * view unchanged, so the activity can tell which view was used.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;

import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.DoubleClickAbleView;

import mqq.app.MobileQQ;

public class ListViewDoubleClickListener implements DoubleClickAbleView.OnDoubleClickListener
{

	final CustomListViewActivity activity;

	public ListViewDoubleClickListener(CustomListViewActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	@TargetApi(value=8)
	public void onDoubleClick(View view)
	{
		this.activity.onRetryClick(view);
	}

	@Override
	public boolean onSingleClick(View view)
	{
		// The activity's view hook decides whether the single tap is consumed.
		return this.activity.onViewLongClick(view);
	}
}
