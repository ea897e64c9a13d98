package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DetailRefreshRunner implements Runnable {
  final QzoneDetailActivity activity;

  public DetailRefreshRunner(QzoneDetailActivity paramQzoneDetailActivity) {
    this.activity = paramQzoneDetailActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    // Stores the current ad banner value as the relation comment index, replacing whatever index
    // was set.
    QzoneDetailActivity.setRelationCommentIndex(activity, QzoneDetailActivity.getCurrentAdBanner(activity));
  }
}
