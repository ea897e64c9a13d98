/*
 * List recycler listener that acts when the list moves a row view to its scrap heap. If the view
 * implements the recycle interface, it calls recycle on it; any other view is left alone.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedAdapter;
import com.syteria.feed.ui.comment.Recycleable;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class MyFeedRecyclerListener implements AbsListView.RecyclerListener {

   final QZoneMyFeedAdapter adapter;


   public MyFeedRecyclerListener(QZoneMyFeedAdapter adapter) {
      this.adapter = adapter;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   public void onMovedToScrapHeap(View view) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOjw8t4fCG1/8PrThG3+Y5kC2xFYvqLg8S5iPYl75t5huP2qFJBghOhcgmJE2C40+G2rvg2mWEgwDI");
      // The instanceof test is false for null, so a null view does nothing.
      if(view != null && view instanceof Recycleable) {
         ((Recycleable)view).recycle();
      }
   }
}
