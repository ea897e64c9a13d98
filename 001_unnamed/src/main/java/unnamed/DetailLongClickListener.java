/*
 * Long-click listener for the detail view that takes no action.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DetailLongClickListener implements View.OnLongClickListener {
  final QzoneDetailActivity activity;

  public DetailLongClickListener(QzoneDetailActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean onLongClick(View view) {
    // Returning false leaves the long press unconsumed, so other long-click handling can still
    // run.
    return false;
  }
}
