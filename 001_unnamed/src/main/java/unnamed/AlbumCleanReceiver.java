/*
 * Broadcast receiver bound to one album feed activity that acts on album clean-up broadcasts.
 * Operation code 2 closes the activity when the removed album is the one it shows, and code 4
 * retitles it when that album was renamed. Any other action or code is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumCleanReceiver extends BroadcastReceiver {
   final QzoneShareAlbumFeedActivity activity;

   public AlbumCleanReceiver(QzoneShareAlbumFeedActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJHyepzHkxjGEU4KQCV5LDeOgVdNVpZm1hB3QFvhV1gjDOzYDKjUK1UWj2gMHxe6ws/hPqMizcAZELsIarWCOlUc=", 1);
      String action = intent.getAction();
      if(action.equals("com.tencent.qzone.clean_sharealbum")) {
         Bundle extras = intent.getExtras();
         // -1 is the value used when the intent has no extras, and it lands in the default branch.
         // A Bundle missing the key also reads as 0 from getInt, which likewise ends in default.
         int operationType = -1;
         if(extras != null) {
            operationType = extras.getInt("para_sharealbum_operation_type");
         }

         switch(operationType) {
         case 2:
            // the album shown here was removed
            if(extras != null) {
               String albumId = extras.getString("albumid");
               // String.equals(null) is false, so a broadcast without an albumid extra leaves the
               // activity open.
               if(QzoneShareAlbumFeedActivity.getAlbumId(this.activity).equals(albumId)) {
                  this.activity.finish();
               }
            }
            break;
         case 4:
            // the album shown here was renamed
            if(extras != null) {
               String albumId = extras.getString("albumid");
               String albumName = extras.getString("albumname");
               // Both the id and the new name must be non-empty. A rename for some other album
               // returns before setTitle is reached.
               if(!TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(albumName)) {
                  if(!QzoneShareAlbumFeedActivity.getAlbumId(this.activity).equals(albumId)) {
                     return;
                  }

                  this.activity.setTitle(albumName);
               }
            }
            break;
         default:
            return;
         }
      }

   }
}
