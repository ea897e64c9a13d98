/*
 * Scroll listener for the host activity's photo list that asks for more photos when a scroll
 * settles or flings near the bottom. Both callbacks log through CrowdLogCat on every call, and
 * onScroll does nothing else.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumScrollListener2 implements AbsListView.OnScrollListener {
   final QZoneSharePhotoManagementtActivity activity;

   public AlbumScrollListener2(QZoneSharePhotoManagementtActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fgOFreJRfmg7qIvmMzqN4fPFTQ/JQfM4fYfAlib8q+NyaUhGLk6Xv11pN3prMXAwNO8NVbHMLowDHqFgX8sETsJcgie5/2xfv1gnUxOLqJ7d6GgNdoDbX3g==", 1);
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fgOFreJRfmg7qIvmMzqN4fPFTQ/JQfM4fYfAlib8q+NyaUhGLk6Xv11pN3prMXAwNO8NVbHMLowANQmCNU3KXAvCVTRPCmsizeR5pU2WrtdLMW7I2a6Z/Mw==", 1);
      // In AbsListView's constants 0 is idle, 1 is touch scrolling and 2 is fling, so a finger
      // still dragging never triggers a load.
      switch(scrollState) {
      case 0:
      case 2:
         // load more once the list is scrolled to its last two rows
         if(((ListView)QZoneSharePhotoManagementtActivity.getRefreshListView(this.activity).getRefreshableView()).getLastVisiblePosition() < ((ListView)QZoneSharePhotoManagementtActivity.getPhotoListView(this.activity).getRefreshableView()).getCount() - 2) {
            return;
         }

         QZoneSharePhotoManagementtActivity.performLoadMore(this.activity);
         return;
      case 1:
      default:
         return;
      }
   }
}
