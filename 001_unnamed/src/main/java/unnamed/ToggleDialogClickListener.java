/*
 * Click handler that toggles the activity's sharePanel: it dismisses the panel if it is showing
 * and shows it otherwise. Nothing happens when the field is null.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ToggleDialogClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public ToggleDialogClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwytVH1paQwYquQZh5bwUaektBelnWJSwjbS1whWPeulyJQfx/oAfyL", 1);
    if (this.activity.sharePanel != null)
    {
      // isShowing is read on each click, so two quick clicks first show and then dismiss the
      // panel.
      if (this.activity.sharePanel.isShowing())
        this.activity.sharePanel.dismiss();
      else
        this.activity.sharePanel.show();
    }
  }
}
