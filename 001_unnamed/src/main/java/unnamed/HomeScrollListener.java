/*
 * Drives the cover of the user home list from scroll events. When the cover exists and is
 * available, each onScroll checks whether the header has moved above the top bars and flips the
 * cover's visible and collapsed flags to match. Scroll state changes are only logged.
 */
package unnamed;

import android.widget.AbsListView;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 主页列表的滚动监听器：封面可用时，根据头部位置切换封面的显示与折叠状态。
 *
 */
public class HomeScrollListener implements AbsListView.OnScrollListener
{
	final QZoneUserHomeActivity activity;
	
	public HomeScrollListener(final QZoneUserHomeActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NyY3N5N9lpjtdZ2B32SijhZHCa3tbtZqblt2Myp7hqWpCIuAsnfS55KVm1LxfSIZRR6ud+klgojcJ4rwPz+MVS9";
		CrowdLogCat.getInstance().log(this, trace, 1);
		// With no cover, or one that is not available, scrolling leaves the cover untouched.
		if (QZoneUserHomeActivity.getCoverView(this.activity) == null || !QZoneUserHomeActivity.getCoverView(this.activity).isAvailable()) {
			return;
		}
		//头部移出可见区域时隐藏封面，否则显示封面
		if (QZoneUserHomeActivity.getHeaderView(this.activity).getBottom() - QZoneUserHomeActivity.getStatusBarHeight(this.activity)
				+ QZoneUserHomeActivity.getTitleBarHeight(this.activity) < 0) {
			// The test is header bottom minus status bar height plus title bar height below zero;
			// for example 40 - 60 + 10 = -10. Only a collapsed cover changes, becoming not visible
			// and not collapsed, so repeated events do nothing.
			if (QZoneUserHomeActivity.getCoverView(this.activity).isCollapsed()) {
                QZoneUserHomeActivity.getCoverView(this.activity).setCoverVisible(false);
                QZoneUserHomeActivity.getCoverView(this.activity).setCollapsed(false);
            }
        } else {
            // With the header in view, only a cover that is not collapsed changes, becoming
            // visible and collapsed, once per transition.
            if (!QZoneUserHomeActivity.getCoverView(this.activity).isCollapsed()) {
                QZoneUserHomeActivity.getCoverView(this.activity).setCoverVisible(true);
                QZoneUserHomeActivity.getCoverView(this.activity).setCollapsed(true);
            }
        }
    }
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NyY3N5N9lpjtdZ2B32SijhZHCa3tbtZqblt2Myp7hqWpKT0Ngc3rYnG/FCBMYHy2tj7PP2kfuvUBh+IcA4hNzqR";
		CrowdLogCat.getInstance().log(this, trace, 1);
	}
}
