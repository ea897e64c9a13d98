/*
 * Runnable that records the outcome of one photo download for the host activity. Unless the
 * activity is finishing, it unselects the photo, refreshes the adapter, moves one item from
 * pending to failed and requests a thumbnail for the saved file. If the download was not cancelled
 * it starts the next one, and once nothing is pending it dismisses the loading dialog and reports
 * the batch result.
 */
package unnamed;

import com.syteria.album.share.business.model.SharePhotoCacheData;
import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.syteria.util.image.ImageUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

public class SharePhotoLoadTask implements Runnable {
   final QZoneSharePhotoManagementtActivity activity;
   final SharePhotoCacheData photoData;
   final String photoKey;

   public SharePhotoLoadTask(QZoneSharePhotoManagementtActivity activity, SharePhotoCacheData photoData, String photoKey) {
      this.activity = activity;
      this.photoData = photoData;
      this.photoKey = photoKey;
   }

   @Override
   public void run() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7f2jZrxXqh3qgrOh4zsF293e9885Z1MRPLLaxvZ9yxkwbgFZANmBPHK7W1DYJ0tOrsnivA/P4xVL0=", 1);
      if(this.activity.isFinishing()) {
         return;
      }

      if(this.activity.isPhotoSelected(this.photoData)) {
         QZoneSharePhotoManagementtActivity.unselectPhoto(this.activity, this.photoData);
      }

      if(QZoneSharePhotoManagementtActivity.getPhotoAdapter(this.activity) != null) {
         QZoneSharePhotoManagementtActivity.getPhotoAdapter(this.activity).notifyDataSetChanged();
      }

      // Each run accounts for exactly one photo: the pending count drops by one and the failure
      // count rises by one.
      QZoneSharePhotoManagementtActivity.decreasePendingDownloadCount(this.activity, 1);
      QZoneSharePhotoManagementtActivity.increaseFailureCount(this.activity, 1);
      // The file name is looked up by photoKey in the activity's downloaded-file map, and the cast
      // assumes its values are Strings.
      ImageUtil.notifyCreateThumbnail(BaseApplication.getContext(), (String)QZoneSharePhotoManagementtActivity.getDownloadedFileNames(this.activity).get(this.photoKey));
      if(QZoneSharePhotoManagementtActivity.isDownloadCancelled(this.activity)) {
         return;
      }

      QZoneSharePhotoManagementtActivity.downloadNext(this.activity);
      // Example: with two photos pending, the first run leaves 1 and returns after downloadNext;
      // the second run leaves 0 and finishes the batch.
      if(QZoneSharePhotoManagementtActivity.getPendingDownloadCount(this.activity) == 0) {
         if(QZoneSharePhotoManagementtActivity.getLoadingDialog(this.activity) != null) {
            if(QZoneSharePhotoManagementtActivity.getLoadingDialog(this.activity).isShowing()) {
               QZoneSharePhotoManagementtActivity.getLoadingDialog(this.activity).dismiss();
            }
         }

         // With at least one success, showDownloadResult reports the batch. With none, a toast
         // joins a string resource with the download directory.
         if(QZoneSharePhotoManagementtActivity.getSuccessCount(this.activity) > 0) {
            QZoneSharePhotoManagementtActivity.showDownloadResult(this.activity);
         } else {
            this.activity.showToastWithDuration(this.activity.getResources().getString(2131561155) + QZoneSharePhotoManagementtActivity.getDownloadDirectory(this.activity) + "目录下。", 2);
         }

         QZoneSharePhotoManagementtActivity.setPendingDownloadCount(this.activity, 0);
      }

   }
}
