/*
 * View click listener for share panel items: it dismisses the panel's dialog and then runs the
 * share action whose index is the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneSharePanel;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SharePanelItemClickListener
  implements View.OnClickListener
{
  final QZoneSharePanel panel;

  public SharePanelItemClickListener(QZoneSharePanel panel)
  {
    this.panel = panel;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      // Class reference only; the name is not used.
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View v)
  {
    // With no dialog the click is dropped entirely and no share action runs.
    if (this.panel.dialog != null)
    {
      this.panel.dialog.dismiss();
    }
    else {
      return;
    }
    // The view id is used directly as the index, so a view with id 2 triggers
    // performShareAction(panel, 2).
    int index = Integer.valueOf(v.getId()).intValue();
    QZoneSharePanel.performShareAction(this.panel, index);
  }
}
