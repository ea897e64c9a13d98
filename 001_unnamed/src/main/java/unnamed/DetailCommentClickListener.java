package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class DetailCommentClickListener implements View.OnClickListener {
  final QzoneDetailActivity activity;

  public DetailCommentClickListener(QzoneDetailActivity paramQzoneDetailActivity) {
    this.activity = paramQzoneDetailActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View paramView) {
    RDMEtraMsgCollector.getInstance().recordClick(activity.activityName, paramView);
    try {
      if (QzoneDetailActivity.getEmptyTextView(activity) != null) {
        String str = activity.getResources().getString(2131564297);
        // Reloads only when the shown text equals this resource string; any other text makes the
        // click a no-op.
        if (QzoneDetailActivity.getEmptyTextViewAlt(activity).getText().toString().equals(str)) {
          QzoneDetailActivity.initTitleStatic(activity);
          QzoneDetailActivity.initListStatic(activity);
          // Auto refresh is turned off before the manual refresh call below.
          activity.setAutoRefresh(false);
          QzoneDetailActivity.refreshFeedStatic(activity);
        }
      }
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
