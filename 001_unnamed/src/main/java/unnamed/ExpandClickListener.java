/*
 * Handles a tap on a collapsed permission list row. It reads the row's ItemViewHolder from the
 * view tag, briefly sets the holder's pressed background and, when the avatar icon carries a Long
 * uin tag, opens that user's home page. The old background comes back 200 ms later through
 * RestoreBackgroundTask, posted on the activity's UI handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ExpandClickListener
  implements View.OnClickListener
{
  final QZoneBasePermissionListActivity activity;

  public ExpandClickListener(QZoneBasePermissionListActivity paramQZoneBasePermissionListActivity)
  {
    this.activity = paramQZoneBasePermissionListActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0q/opG/NuBcH5lw//Hy7MqIJKda5t6IzwCpEjnHhQ6Bp4rwPz+MVS9", 1);
    ItemViewHolder localItemViewHolder = (ItemViewHolder)paramView.getTag();
    // Rows without a holder tag are ignored entirely, with no highlight and no navigation.
    if (localItemViewHolder != null)
    {
      // Captured before the swap so RestoreBackgroundTask can put the same drawable back.
      Drawable localDrawable = paramView.getBackground();
      paramView.setBackgroundResource(localItemViewHolder.backgroundRes);
      this.activity.getUiHandler().postDelayed(new RestoreBackgroundTask(this, paramView, localDrawable), 200L);
      if ((localItemViewHolder.imageView.getTag() != null) && ((localItemViewHolder.imageView.getTag() instanceof Long))) {
        JumpDetailUtil.openUserHome(this.activity, ((Long)localItemViewHolder.imageView.getTag()).longValue(), -1);
      }
    }
  }
}
