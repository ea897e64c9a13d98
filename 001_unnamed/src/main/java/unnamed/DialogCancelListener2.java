/*
 * Cancel listener shared by two screens. Built with the share-photo activity, it stops that
 * activity's download when the dialog is cancelled; built with the VIP activity, it finishes that
 * activity instead. Each constructor sets exactly one field and leaves the other null, and
 * onCancel picks its branch by which one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DialogCancelListener2 implements DialogInterface.OnCancelListener {
   final QZoneSharePhotoManagementtActivity activity;
   final com.syteria.vip.QZoneOpenVIPActivity vipActivity;

   public DialogCancelListener2(QZoneSharePhotoManagementtActivity activity) {
      this.activity = activity;
      this.vipActivity = null;
   }

   /** On the VIP page, which is only its dialog, cancelling closes the page: nothing was bought. */
   public DialogCancelListener2(com.syteria.vip.QZoneOpenVIPActivity activity) {
      this.activity = null;
      this.vipActivity = activity;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fPX+5hFPpm8QKyI0YwMc4GbvC/HvKlh4XsapQSDVKsEBHq3LqheyA2m8C566WnmJxuAVq9rjv4QbFMIbmZRA3HQdwXGErfubIFQi+gooJmv68j8FIUsu0Rp4rwPz+MVS9", 1);
      if (this.vipActivity != null) {
         this.vipActivity.finish();
         return;
      }
      QZoneSharePhotoManagementtActivity.stopDownload(this.activity);
   }
}
