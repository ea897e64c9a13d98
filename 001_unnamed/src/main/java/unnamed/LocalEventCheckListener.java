/*
 * Receives the result of a local photo event check and, when publishing is allowed, shows the
 * local event guide banner on the album list tab. It holds the page section and the activity from
 * construction so that the static banner method can be called from the callback.
 */
package unnamed;

import android.app.Activity;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSectionImp;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.util.QZLog;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class LocalEventCheckListener
  implements LocalPhotoGuideManager.CheckLocalPhotoEventListener
{
  final AlbumEnvEntryPageSectionImp pageSection;
  /**
   * The activity must be a QZonePersonalAlbumListTab at callback time, because onCheckFinished
   * casts it to that type before showing the banner.
   */
  final Activity activity;

  public LocalEventCheckListener(AlbumEnvEntryPageSectionImp pageSection, Activity activity)
  {
    this.pageSection = pageSection;
    this.activity = activity;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCheckFinished(boolean isCanPublish, ArrayList<LocalPhotoEventGroupCacheData> eventGroupList)
  {
    QZLog.info("AlbumEnvEntryPageSectionImp", "albumListTabSpecCheckLocalEventGuiderBanner: onCheckfinish, isCanPublish=" + isCanPublish);
    // When isCanPublish is false, only the log line runs. When it is true, eventGroupList is
    // passed to the banner unchanged and unchecked, so a null list reaches the banner method as
    // null.
    if (isCanPublish)
      AlbumEnvEntryPageSectionImp.showLocalEventGuiderBanner(pageSection, (QZonePersonalAlbumListTab)activity, eventGroupList);
  }
}
