/*
 * Click handler that records the click under the activity's log tag and then finishes the
 * activity.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneTabTitleBarActivity;

import cooperation.qzone.RDMEtraMsgCollector;

public class TabTitleBarBackListener
  implements View.OnClickListener
{
  final QZoneTabTitleBarActivity activity;

  public TabTitleBarBackListener(QZoneTabTitleBarActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // The click is recorded first, before finish starts closing the activity.
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.logTag, view);
    this.activity.finish();
  }
}
