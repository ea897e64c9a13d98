/*
 * Connects the local photo recommendation check to the feed activity: a positive result shows an
 * alert built from the returned event groups.
 */
package unnamed;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.LocalPhotoRecommendManager;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class LocalPhotoEventListener
  implements LocalPhotoRecommendManager.CheckLocalPhotoEventListener
{
  final QZoneFriendFeedActivity activity;

  public LocalPhotoEventListener(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onCheckResult(boolean paramBoolean, ArrayList<LocalPhotoEventGroupCacheData> paramArrayList)
  {
    // A false result does nothing, so no alert appears and the list is not used even if it is
    // non-empty; on true the list is passed on as is, whether null or empty.
    if (paramBoolean)
      QZoneFriendFeedActivity.invokeShowAlert(this.activity, paramArrayList);
  }
}
