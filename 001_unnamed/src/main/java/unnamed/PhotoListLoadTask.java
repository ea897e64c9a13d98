/*
 * Runnable that asks the host activity's share-album service to load the current album's photo
 * list, passing false and the refresh flag given at construction. It does nothing when the service
 * is null or the album id is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoListLoadTask implements Runnable {
   final QZoneSharePhotoManagementtActivity activity;
   final boolean refresh;

   public PhotoListLoadTask(QZoneSharePhotoManagementtActivity activity, boolean refresh) {
      this.activity = activity;
      this.refresh = refresh;
   }

   @Override
   public void run() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7f3KBLHw86m8HYbhW4IyK1kKvw+h/WPCPmefqdUBJqomjlDwPm12iQ8KkgA9Tn7XR6cJUeTccxwFBWOLjblLWHlKkgA9Tn7XR6cwM4+ARu+Kd3Q5Q8UvbTJAZHCZIjz8EX", 1);
      if(QZoneSharePhotoManagementtActivity.getShareAlbumService(this.activity) != null) {
         if(TextUtils.isEmpty(QZoneSharePhotoManagementtActivity.getAlbumId(this.activity))) {
            return;
         }

         // The service and album id are read again through the getters, so they reflect the
         // activity's state when the task runs, not when it was created.
         QZoneSharePhotoManagementtActivity.getShareAlbumService(this.activity).loadPhotoList(QZoneSharePhotoManagementtActivity.getAlbumId(this.activity), false, this.refresh);
      }

   }
}
