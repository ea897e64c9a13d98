/*
 * Logs a click on the detail header and reloads the detail only when the header text equals one
 * particular string resource. Any exception along the way is printed and not rethrown.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class DetailCommentClickListener implements View.OnClickListener {
  final QzoneDetailActivity activity;

  public DetailCommentClickListener(QzoneDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view) {
    RDMEtraMsgCollector.getInstance().recordClick(activity.getClass().getSimpleName(), view);
    try {
      if (activity.headerTextView != null) {
        // The match is exact, so a header that shows any other text leaves the click without
        // effect beyond the log.
        String str = activity.getResources().getString(2131564297);
        if (activity.headerTextView.getText().toString().equals(str)) {
          // The retry tip goes and the loading progress shows while the detail loads again.
          activity.hideHeaderTip();
          activity.showLoading();
          // Auto refresh is switched off before the reload starts.
          activity.setAutoRefresh(false);
          activity.doRefresh2();
        }
      }
    } catch (Exception localException) {
      // Exceptions stop here, so a failure in the reload steps reaches no caller.
      localException.printStackTrace();
    }
  }
}
