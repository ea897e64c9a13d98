/*
 * Toggles the activity's share panel on each click: a showing panel is dismissed, otherwise it is
 * shown, so repeated clicks alternate between the two states.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ToggleDialogListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public ToggleDialogListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhKD/nQnGaOeybuSku4NIq6y46TcICDMjZzbeIccOvHCrg==", 1);
    // The return keeps the dismiss branch from falling through to show, which would reopen the
    // panel at once.
    if (this.activity.sharePanel.isShowing())
    {
      this.activity.sharePanel.dismiss();
      return;
    }
    this.activity.sharePanel.show();
  }
}
