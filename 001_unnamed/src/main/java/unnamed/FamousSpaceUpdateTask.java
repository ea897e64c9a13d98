/*
 * Reloads the famous space page data when run, unless the activity is already finishing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;

import mqq.app.MobileQQ;

public class FamousSpaceUpdateTask implements Runnable {
    final QZoneFamousSpaceHomePageActivity activity;

    public FamousSpaceUpdateTask(QZoneFamousSpaceHomePageActivity activity) {
      this.activity = activity;
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void run() {
      // Skipping a finishing activity avoids reloading a page the user has left.
      if (!this.activity.isFinishing())
        this.activity.reloadData();
    }
  }
