/*
 * Runnable that lays the activity's floating item view over the list. It builds match-parent frame
 * params with a top margin taken from a dimension resource, then adds the view to the list's
 * parent frame.
 */
package unnamed;

import android.widget.FrameLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

import mqq.app.MobileQQ;

class HomeViewAttachTask
	implements Runnable
{
	HomeViewAttachTask(UserHomeHolder paramUserHomeHolder)
	{
		this.host = paramUserHomeHolder;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	final UserHomeHolder host;

	public void run()
	{
		FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// getDimensionPixelSize turns the dimension resource into whole pixels for the margin.
		localLayoutParams.topMargin = this.host.activity.getResources().getDimensionPixelSize(2131230866);
		// The cast requires the list's parent to be a FrameLayout; any other parent type throws
		// ClassCastException.
		FrameLayout localFrameLayout = (FrameLayout)QZoneUserHomeActivity.getListView(this.host.activity).getParent();
		// 浮层只在尚未挂载时加到列表的父布局上
		if ((localFrameLayout != null) && (this.host.activity.floatItemView != null) && (this.host.activity.floatItemView.getParent() == null)) {
			localFrameLayout.addView(this.host.activity.floatItemView, localLayoutParams);
		}
	}
}
