/*
 * A Runnable that opens the emoticon panel for the activity it was built with: it makes the panel
 * and its divider visible, sets a new image on the emoji toggle button, and sets the activity's
 * panel-shown flag to true.
 */
package unnamed;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class ShuoshuoEditShowRunnable
  implements Runnable
{
  final QZoneShuoshuoEditActivity activity;
  
  public ShuoshuoEditShowRunnable(QZoneShuoshuoEditActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tp7yYSzt6G2wr98zTzESXWkglAFRdxdFSeK8D8/jFUvQ==", 1);
    QZoneShuoshuoEditActivity.getEmoticonPanel(this.activity).setVisibility(View.VISIBLE);
    QZoneShuoshuoEditActivity.getEmoticonDivider(this.activity).setVisibility(View.VISIBLE);
    QZoneShuoshuoEditActivity.getEmojiToggleButton(this.activity).setImageResource(2130839593);
    // The flag is set only after the views are visible.
    QZoneShuoshuoEditActivity.setEmoticonPanelShown(this.activity, true);
  }
}
