/*
 * Keeps the emoticon panel's tabs, page indicator and accessibility announcement in step with the
 * ViewPager. When a page is selected, it reselects the tab if the page changed. When accessibility
 * is on, it announces the page number. It then moves the indicator to the page's index within its
 * tab and focuses the current tab.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.widget.RapidCommentEmoView;
import com.tencent.mobileqq.util.AccessibilityUtil;

import mqq.app.MobileQQ;

public class RapidCommentPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final RapidCommentEmoView view;
  
  public RapidCommentPageChangeListener(RapidCommentEmoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  public void onPageSelected(int position)
  {
    if (this.view.isPageChanged(position)) {
      RapidCommentEmoView.selectTab(this.view, RapidCommentEmoView.getCurrentPage(this.view));
    }
    int i;
    if ((BaseConfig.isAccessibilityEnabled()) && (RapidCommentEmoView.getIndicatorLayout(this.view) != null))
    {
      // The index within the tab starts at 0, so 1 is added for the spoken number; for example,
      // the third page of a tab is announced as page 3.
      i = RapidCommentDataManager.getInstance().getPageIndexInTab(position) + 1;
      // A page count of 0 is replaced by 7 only in single mode without tabs, and the change stays
      // in the view's field.
      if ((this.view.pageCount == 0) && (this.view.isSingleMode) && (!this.view.showTabs)) {
        this.view.pageCount = 7;
      }
      // The announced text states page i of pageCount and adds a hint that a two-finger left or
      // right swipe turns the page.
      String str = "第" + i + "页共" + this.view.pageCount + "页双指左右滑动来翻页";
      AccessibilityUtil.announce(RapidCommentEmoView.getIndicatorLayout(this.view), str);
    }
    RapidCommentEmoView.selectIndicator(this.view, RapidCommentDataManager.getInstance().getPageIndexInTab(position));
    if (RapidCommentEmoView.getTabLayout(this.view) != null) {
      RapidCommentEmoView.getTabLayout(this.view).setTabFocus(RapidCommentEmoView.getCurrentPage(this.view));
    }
  }
  
  public void onPageScrollStateChanged(int state) {}
}
