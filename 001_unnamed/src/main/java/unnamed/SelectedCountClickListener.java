/*
 * Handles taps on the selected-count view. Depending on the activity's needDownloadImage flag, it
 * either downloads the selected images first or submits the selection straight away.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SelectedCountClickListener
  implements View.OnClickListener
{
  final QZonePersonalAlbumSelectActivity activity;

  public SelectedCountClickListener(QZonePersonalAlbumSelectActivity activity)
  {
    this.activity = activity;
    // Dalvik verification workaround: MobileQQ is only referenced when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vKQtevkdtLldwi56JKFeT8ITsjvB90kRCK89WUeXVWBNy5SOXtdQMRtaTd6azFwMDT46vBcORxAzCe2njSxYSRk=");
    // When the flag is true, the result is returned later by the download listener; when it is
    // false, callSubmitSelection handles the selection at once.
    if (activity.needDownloadImage)
      activity.saveSelectedImages();
    else
      QZonePersonalAlbumSelectActivity.callSubmitSelection(activity);
  }
}
