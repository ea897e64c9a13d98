/*
 * Posted to the main looper by the refresh task when the song list is null or empty. It decides
 * whether the homepage bar shows its empty view or is hidden.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.ui.HomepageMusicPlayerBar;

import mqq.app.MobileQQ;
import android.view.View;

class HomepageBarEmptyTask
  implements Runnable
{
  final HomepageBarRefreshTask refreshTask;
  
  HomepageBarEmptyTask(HomepageBarRefreshTask refreshTask)
  {
    this.refreshTask = refreshTask;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void run()
  {
    // On the logged-in user's own page, the empty view is always shown.
    if (this.refreshTask.bar.ownerUin == LoginData.getInstance().getUin())
    {
      HomepageMusicPlayerBar.showEmptyView(this.refreshTask.bar);
      return;
    }
    // For a visitor, a config value of 0 hides both the bar and its parent. Any other value shows
    // the empty view.
    if (QZoneConfigHelper.getShowGuestEmptyMusicBar() == 0)
    {
      this.refreshTask.bar.setVisibility(View.GONE);
      this.refreshTask.bar.setParentVisibility(8);
      return;
    }
    HomepageMusicPlayerBar.showEmptyView(this.refreshTask.bar);
  }
}
