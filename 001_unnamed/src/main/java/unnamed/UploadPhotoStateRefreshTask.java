/*
 * Follow-up run after the adapter removes a photo. It reloads location info if images remain,
 * drops the photo at the same position from the upload state's own list where that state keeps
 * one, copies the state's photo infos back into the activity, and re-evaluates the send button.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.publish.ui.activity.QuotePhotoFromAIOToQzoneState;
import com.syteria.publish.ui.activity.ReshipQzonePhotoState;
import com.syteria.qun.ui.QunDetailReshipPhotoToQzoneState;
import com.syteria.qun.ui.QunReshipPhotoToQzoneState;
import com.syteria.qun.ui.ReshipPhotoStateQun;
import com.syteria.qun.ui.ReshipPhotoStateQun4PhotoList;

import mqq.app.MobileQQ;

class UploadPhotoStateRefreshTask
  implements Runnable
{
  final UploadPhotoDeleteConfirmListener parent;

  UploadPhotoStateRefreshTask(UploadPhotoDeleteConfirmListener parent)
  {
    this.parent = parent;
    // class verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The poi info is only reloaded while images remain selected.
    if (!((this.parent.activity.getSelectedImages() == null) || (this.parent.activity.getSelectedImages().size() == 0)))
      this.parent.activity.loadPoiInfo();
    // For the quote state, the entry at the deleted position is removed from the state before its
    // photo infos are read, so the copy reflects the deletion.
    if ((QZoneUploadPhotoActivity.getUploadState(this.parent.activity) instanceof QuotePhotoFromAIOToQzoneState))
    {
      ((QuotePhotoFromAIOToQzoneState)QZoneUploadPhotoActivity.getUploadState(this.parent.activity)).removePhotoAt(this.parent.position);
      this.parent.activity.setPhotoInfos(QZoneUploadPhotoActivity.getUploadState(this.parent.activity).getPhotoInfos());
    }
    else if (((QZoneUploadPhotoActivity.getUploadState(this.parent.activity) instanceof ReshipPhotoStateQun)) || ((QZoneUploadPhotoActivity.getUploadState(this.parent.activity) instanceof ReshipPhotoStateQun4PhotoList)) || ((QZoneUploadPhotoActivity.getUploadState(this.parent.activity) instanceof QunDetailReshipPhotoToQzoneState)) || ((QZoneUploadPhotoActivity.getUploadState(this.parent.activity) instanceof QunReshipPhotoToQzoneState)) || ((QZoneUploadPhotoActivity.getUploadState(this.parent.activity) instanceof ReshipQzonePhotoState)))
    {
      // The bound check skips removal when netImages is null or too short. For example, position 3
      // with 3 entries removes nothing, but the infos are still copied.
      if ((this.parent.activity.netImages != null) && (this.parent.activity.netImages.size() > this.parent.position))
        this.parent.activity.netImages.remove(this.parent.position);
      this.parent.activity.setPhotoInfos(QZoneUploadPhotoActivity.getUploadState(this.parent.activity).getPhotoInfos());
    }
    else
    {
      this.parent.activity.setPhotoInfos(QZoneUploadPhotoActivity.getUploadState(this.parent.activity).getPhotoInfos());
    }
    // Runs on every path, after the photo infos are updated.
    this.parent.activity.refreshSendEnabled();
  }
}
