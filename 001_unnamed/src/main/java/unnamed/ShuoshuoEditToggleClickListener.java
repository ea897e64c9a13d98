/*
 * Click handler that switches the content field's input between the soft keyboard and the emoticon
 * panel, choosing the direction from the activity's panel-shown flag.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShuoshuoEditToggleClickListener
  implements View.OnClickListener
{
  final QZoneShuoshuoEditActivity activity;
  
  public ShuoshuoEditToggleClickListener(QZoneShuoshuoEditActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06sGEw46PqvVnuKbGNEUCwgYXl9ywou4tMHIUBRYXtnJnYNA+tsUPWyXuHQcSXy22WcLkF+TdC7YLJCn8yt02DsDCspXToONoJ8=", 1);
    // When the panel is not shown, the keyboard is hidden and the content field takes focus; the
    // panel itself is not opened here.
    if (!QZoneShuoshuoEditActivity.isEmoticonPanelShown(activity))
    {
      activity.hideSoftInput();
      QZoneShuoshuoEditActivity.getContentEditText(activity).requestFocus();
      return;
    }
    // When the panel is shown, it is closed first and the keyboard brought back.
    activity.hideEmoticonPanel();
    activity.showSoftInput();
  }
}
