/*
 * Click handler that finishes the given title-bar activity on any click, without the click logging
 * the tab variant does.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneTitleBarActivity;

public class TitleBarBackListener
  implements View.OnClickListener
{
  final QZoneTitleBarActivity activity;

  public TitleBarBackListener(QZoneTitleBarActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
