/*
 * Starts an album lookup for the upload-photo screen. When run, it asks the album service to query
 * the screen's current album and passes the stored handler, so the result can arrive later as a
 * message on that handler.
 */
package unnamed;

import android.os.Handler;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumInfoFetchRunnable
  implements Runnable
{
  final QZoneUploadPhotoActivity activity;
  final Handler handler;

  public AlbumInfoFetchRunnable(QZoneUploadPhotoActivity activity, Handler handler)
  {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg5noBu5Pb+yCKbKWKrkn2McZwUj254Qfc+xBqBdZQXTcjWtA1uiLPZ9XT2ngPxOEOwQjxkod08xRn75LJLqBqcXeie5s7hXgjFwjChxnhoqTtIEJaWJrB8Xx/9ETe3c8ug=", 1);
    // With no album chosen yet, the album id is null. The text is read from the edit box at run
    // time, not when the runnable was created.
    com.syteria.album.business.QZoneAlbumService.getInstance().queryAlbum(this.handler, this.activity.albumInfo != null ? this.activity.albumInfo.getAlbumId() : null, this.activity.contentEditText.getText().toString());
  }
}
