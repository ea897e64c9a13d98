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
  
  public RapidCommentPageChangeListener(RapidCommentEmoView paramRapidCommentEmoView)
  {
    this.view = paramRapidCommentEmoView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  public void onPageSelected(int paramInt)
  {
    // Notifies tab selection only when this page moved into a different tab.
    if (this.view.updateTabForPage(paramInt)) {
      RapidCommentEmoView.onTabSelected(this.view, RapidCommentEmoView.getCurrentTab(this.view));
    }
    int i;
    if ((BaseConfig.isAccessibilityEnabled()) && (RapidCommentEmoView.getAccessibilityTarget(this.view) != null))
    {
      // The page number is 1-based for the spoken announcement.
      i = RapidCommentDataManager.getInstance().getPageIndexInTab(paramInt) + 1;
      // If the page count has not been set yet, a fixed count of 7 is used whenever the default is
      // allowed.
      if ((this.view.pageCount == 0) && (this.view.useDefaultPageCount) && (!this.view.pageCountReady)) {
        this.view.pageCount = 7;
      }
      String str = "第" + i + "页共" + this.view.pageCount + "页双指左右滑动来翻页";
      AccessibilityUtil.announce(RapidCommentEmoView.getAccessibilityTarget(this.view), str);
    }
    // The in-tab page index and the selected tab are updated whether or not accessibility is on.
    RapidCommentEmoView.setPageInTab(this.view, RapidCommentDataManager.getInstance().getPageIndexInTab(paramInt));
    if (RapidCommentEmoView.getTabView(this.view) != null) {
      RapidCommentEmoView.getTabView(this.view).setSelectedTab(RapidCommentEmoView.getCurrentTab(this.view));
    }
  }
  
  public void onPageScrollStateChanged(int paramInt) {}
}
