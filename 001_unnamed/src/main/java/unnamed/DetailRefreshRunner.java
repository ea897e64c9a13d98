package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DetailRefreshRunner implements Runnable {
  final QzoneDetailActivity activity;

  public DetailRefreshRunner(QzoneDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    // Shows the banner the ad result made current (hidden until its image is loaded).
    QzoneDetailActivity.showCurrentAdBanner(activity);
  }
}
