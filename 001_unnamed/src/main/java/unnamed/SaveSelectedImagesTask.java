/*
 * A Runnable that starts one batch download of the given images through the album image
 * environment. It passes along a DownloadResultListener bound to this task, and that listener
 * reaches the activity to report the result.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class SaveSelectedImagesTask
  implements Runnable
{
  final QZonePersonalAlbumSelectActivity activity;
  /**
   * The list is stored as it was given and handed directly to the batch download.
   */
  final ArrayList imageList;

  public SaveSelectedImagesTask(QZonePersonalAlbumSelectActivity activity, ArrayList imageList)
  {
    this.activity = activity;
    this.imageList = imageList;
    // Dalvik verification workaround: MobileQQ is only referenced when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vASjhw6AkCqHRN7sGS25tJlVKRsUFscbxFtJ9986hSxTHM4n0nrIQkBGS9BbTZ3IGFRXqM+Dvyr0nivA/P4xVL0=");
    // The request id is the current time in milliseconds as a decimal string, so two runs in the
    // same millisecond get the same id.
    AlbumEnv.getImageEnv().batchDownload("" + System.currentTimeMillis(), this.imageList, new DownloadResultListener(this));
  }
}
