/*
 * Handles taps on whole rows of the user home feed list. The position is resolved to a
 * BusinessFeedData. If the input panel is showing, it is only closed, and feeds marked not real
 * are ignored. Otherwise appId 20 opens the item with ACTION_TYPE_B, appId 6 is ignored, and any
 * other feed goes to handleFeedAction with 2.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class HomeFeedItemClickListener implements AdapterView.OnItemClickListener {
	final QZoneUserHomeActivity activity;
	public HomeFeedItemClickListener(final QZoneUserHomeActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	/**
     * 列表项点击：输入面板显示时先收起面板，否则按动态类型打开动态。
     */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Nz9OJcorB8KB/3LTHhRWUUxI9iXvm3mG49NwhEJL6ubgJNta7T7sHjSgyFOvUmofJk+Ozro72mfP/mImRak+Zd1";
		CrowdLogCat.getInstance().log(this, trace, 1);
		BusinessFeedData _data = (BusinessFeedData) ((ListView) QZoneUserHomeActivity.getFeedListHolder(this.activity).getListContainer()).getItemAtPosition(position);
		// A null item, meaning no feed at that position, ends the handler with no effect.
		if (_data != null) {
			// Closing the panel takes priority, so a tap while the input is showing only hides it
			// and opens nothing.
			if (QZoneUserHomeActivity.getInputPanel(this.activity) != null && QZoneUserHomeActivity.getInputPanel(this.activity).isShowing()) {
				QZoneUserHomeActivity.getInputPanel(this.activity).setShown(false);
				return;
			} else if (_data.getLocalInfo().isNotReal()) {
				return;
			} else {
				if (_data.getFeedCommInfo().appId == 20) {
					QZoneUserHomeActivity.openFeedItem(activity, _data, position, QZoneBaseFeedActivity.ACTION_TYPE_B);
				} else {
					if (_data.getFeedCommInfo().appId == 6) {
						return;
					} else {
						QZoneUserHomeActivity.handleFeedAction(activity, _data, 2);
					}
				}
			}
		}
	}
}
