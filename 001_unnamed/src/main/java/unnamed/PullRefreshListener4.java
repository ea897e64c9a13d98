/*
 * Pull-to-refresh listener for the host activity's photo list. Pulling down calls performRefresh,
 * and pulling up calls performLoadMore, the same method the scroll listener uses near the end of
 * the list. Cancelling a pull only logs, so the activity is not told about it.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PullRefreshListener4 implements PullToRefreshBase.OnRefreshListener {
   final QZoneSharePhotoManagementtActivity activity;

   public PullRefreshListener4(QZoneSharePhotoManagementtActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPullDownRefresh(PullToRefreshBase refreshView) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fgOFreJRfmg7qIvmMzqN4fPFTQ/JQfM4fYfAlib8q+NxPvoWUIVRdM7hg36kII4w2bjMnvbMsQtKaqC30s98kMfAC7gxp6JwV0GSuwDGDC6c=", 1);
      QZoneSharePhotoManagementtActivity.performRefresh(this.activity);
   }

   @Override
   public void onPullUpRefresh(PullToRefreshBase refreshView) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fgOFreJRfmg7qIvmMzqN4fPFTQ/JQfM4fYfAlib8q+NxPvoWUIVRdM7hg36kII4w2bjMnvbMsQtJ+r5wv6d+rwMwxVSEdjPVi8ALuDGnonBXQZK7AMYMLpw==", 1);
      // Pulling up and scrolling to the last rows both lead here, so performLoadMore can be
      // reached from either path.
      QZoneSharePhotoManagementtActivity.performLoadMore(this.activity);
   }

   @Override
   public void onRefreshCancel(PullToRefreshBase refreshView) {
      // No action is taken on cancel beyond the log entry.
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fgOFreJRfmg7qIvmMzqN4fPFTQ/JQfM4fYfAlib8q+NxPvoWUIVRdM7hg36kII4w2GLD2hsDe3Or+B7oTb4qhXvAC7gxp6JwV0GSuwDGDC6c=", 1);
   }
}
