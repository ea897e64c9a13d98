package unnamed;

import android.content.DialogInterface;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * When the dialog is cancelled, for example by the back key or an outside touch, the batch
 * download is cancelled.
 */
public class DialogCancelListener2 implements DialogInterface.OnCancelListener {
   final QZoneSharePhotoManagementtActivity activity;

   public DialogCancelListener2(QZoneSharePhotoManagementtActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fPX+5hFPpm8QKyI0YwMc4GbvC/HvKlh4XsapQSDVKsEBHq3LqheyA2m8C566WnmJxuAVq9rjv4QbFMIbmZRA3HQdwXGErfubIFQi+gooJmv68j8FIUsu0Rp4rwPz+MVS9", 1);
      QZoneSharePhotoManagementtActivity.stopDownload(this.activity);
   }
}
