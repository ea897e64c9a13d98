/*
 * Reloads the famous space page data when run, unless the activity is already finishing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;

import mqq.app.MobileQQ;

public class FamousSpaceReloadTask implements Runnable {
    final QZoneFamousSpaceHomePageActivity activity;

    public FamousSpaceReloadTask(QZoneFamousSpaceHomePageActivity activity) {
      this.activity = activity;
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void run() {
      // The check keeps a delayed run from reloading a page that is closing.
      if (!this.activity.isFinishing())
        this.activity.reloadData();
    }
  }
