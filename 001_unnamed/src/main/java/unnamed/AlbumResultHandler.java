/*
 * Applies album-query results to the upload-photo screen on the handler's thread. Only message
 * code 999969 is handled here. It marks the album as queried. On success it stores the returned
 * album. On return code -11529 it either clears an album of type 1 or resets the queried flag.
 * After a change of album, the photo count and toolbar are refreshed. Every other code is
 * forwarded to the activity's own dispatchMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumResultHandler extends Handler
{
  final QZoneUploadPhotoActivity activity;

  public AlbumResultHandler(QZoneUploadPhotoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg5MV7HwarQMu276sznj+bHmofg0iSBR7VnH56dcEVWlp0Pcf1QLBwCMwAvgxtMQEV2eK8D8/jFUvQ==", 1);
    if (msg == null)
      return;
    switch (msg.what)
    {
    case 999969:
      // Removes any messages with this code still waiting in the queue, so results queued behind
      // this one are not applied again.
      super.removeMessages(999969);
      QZoneUploadPhotoActivity.accessSetAlbumQueried(this.activity, true);
      QZoneUploadPhotoActivity.accessSetAlbumQueried(this.activity, true);
      if ((msg.obj != null) && (msg.obj instanceof QZoneResult))
      {
        QZoneResult localQZoneResult = QZoneResult.fromMessage(msg);
        if (localQZoneResult != null)
        {
          // A success that carries no data leaves the current album as it is.
          if (localQZoneResult.isSuccess())
          {
            BusinessAlbumInfo localBusinessAlbumInfo = (BusinessAlbumInfo)localQZoneResult.getData();
            if (localBusinessAlbumInfo != null)
            {
              this.activity.albumInfo = localBusinessAlbumInfo;
              this.activity.refreshPhotoCount();
              this.activity.updateToolbarVisibility(false);
            }
          }
          else if (localQZoneResult.getReturnCode() == -11529)
          {
            if ((this.activity.albumInfo != null) && (this.activity.albumInfo.albumType == 1))
            {
              this.activity.albumInfo = null;
              this.activity.refreshPhotoCount();
              this.activity.updateToolbarVisibility(false);
            }
            else
            {
              // The flag goes back to false here, so the album counts as not queried.
              QZoneUploadPhotoActivity.accessSetAlbumQueried(this.activity, false);
            }
          }
        }
      }
      break;
    default:
      this.activity.dispatchMessage(msg);
      break;
    }
  }
}
