/*
 * Re-applies the activity's relation comment index, meant to be posted as a Runnable.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DetailTitleUpdater implements Runnable {
  final QzoneDetailActivity activity;

  public DetailTitleUpdater(QzoneDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    // A null or empty index is skipped; otherwise the current value is written back unchanged
    // through the setter.
    if (!TextUtils.isEmpty(QzoneDetailActivity.getRelationCommentIndex(activity))) {
      QzoneDetailActivity.setRelationCommentIndex(activity, QzoneDetailActivity.getRelationCommentIndex(activity));
    }
  }
}
