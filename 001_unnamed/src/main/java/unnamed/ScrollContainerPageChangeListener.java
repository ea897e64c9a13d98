/*
 * Keeps a FeedScrollContainerArea in step with its CenterViewPager. On page selection it pads the
 * new page, sends an ADV_CONTAINER event when the index really changes, stores the index on the
 * area and its feed data, reports the selection and rebinds the pre-scroll view; scroll offsets
 * reach the area's recomm action while that action is hidden.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.UserActionReportHelper;
import com.syteria.module.feedcomponent.ui.FeedScrollContainerArea;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class ScrollContainerPageChangeListener implements CenterViewPager.OnPageChangeListener {
   public int previousIndex;
   public int selectedIndex;
   final FeedScrollContainerArea area;

   public ScrollContainerPageChangeListener(FeedScrollContainerArea area) {
      this.area = area;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         // class reference only, the result is unused
         MobileQQ.class.getName();
      }
   }

   @Override
   public void onPageSelected(int position) {
      // Padding is applied to the selected page on each selection, even when the index is
      // unchanged.
      View pageView = FeedScrollContainerArea.getPagerAdapter(this.area).getViewAt(position);
      FeedScrollContainerArea.applyPaddingTo(this.area, pageView);
      // This comparison must run before setCurrentIndex below, or the two would always be equal
      // and the event never fire; selecting page 2 while the index is already 2 sends nothing.
      if(FeedScrollContainerArea.getCurrentIndex(this.area) != position && this.area.elementClickListener != null) {
         FeedElement element = FeedElement.ADV_CONTAINER;
         int feedPosition = this.area.getFeedPosition();
         this.area.elementClickListener.onClick(FeedScrollContainerArea.getPagerAdapter(this.area).getViewAt(position), element, feedPosition, null);
      }

      FeedScrollContainerArea.setCurrentIndex(this.area, position);
      if(FeedScrollContainerArea.getFeedData(this.area) != null) {
         int currentIndex = FeedScrollContainerArea.getCurrentIndex(this.area);
         // The index is copied into the feed data as currShowIndex, so it is kept with the data as
         // well as on the area.
         FeedScrollContainerArea.getFeedData(this.area).currShowIndex = currentIndex;
      }

      int currentIndex = FeedScrollContainerArea.getCurrentIndex(this.area);
      UserActionReportHelper.reportPageSelected(currentIndex, FeedScrollContainerArea.getPagerAdapter(this.area).getItemData(), FeedScrollContainerArea.getPagerAdapter(this.area));
      FeedScrollContainerArea.getPreScroll(this.area).bindData(FeedScrollContainerArea.getFeedData(this.area));
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Offsets reach the recomm action only while it is not visible and the feed data list
      // exists.
      if(FeedScrollContainerArea.getRecommAction(this.area) != null && FeedScrollContainerArea.getFeedDataList(this.area) != null && !FeedScrollContainerArea.getRecommAction(this.area).isVisible()) {
         FeedScrollContainerArea.getRecommAction(this.area).onPageScrolled(position, positionOffset, positionOffsetPixels, FeedScrollContainerArea.getFeedDataList(this.area));
      }

   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }
}
