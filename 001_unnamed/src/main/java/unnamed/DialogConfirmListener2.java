/*
 * Click listener for a confirmation dialog of the host activity: any button click closes the
 * dialog and then starts the activity's download.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DialogConfirmListener2 implements DialogInterface.OnClickListener {
   final QZoneSharePhotoManagementtActivity activity;

   public DialogConfirmListener2(QZoneSharePhotoManagementtActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fBKOHDoCQKodE3uwZLbm0mXznmWmaRSoGpwq6/Sqp0ST6BrByRxzmZzZWz7jBD0xoxASnTQPaZDuhM4bAMW4ztdjIgfKkBzMYOAW8Q2TyQ0PV6cKXNC8/1Jnfa3Af7MP7sOljHGGDQV0uwhqtYI6VRw==", 1);
      // The which argument is ignored, so every button wired to this listener starts a download.
      // Dismissing comes first, so the dialog is closed before startDownload runs.
      dialog.dismiss();
      QZoneSharePhotoManagementtActivity.startDownload(this.activity);
   }
}
