/*
 * Saves a switch's checked state as a local boolean every time it changes, with a separate entry
 * for each account.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.common.account.LoginData;
import com.syteria.permissionsetting.ui.activities.QZonePermissionSettingActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.QZoneHelper;

public class PermissionSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final QZonePermissionSettingActivity activity;

  public PermissionSwitchListener(QZonePermissionSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35tSg8CnwH5oVluQXuHCYvpexm+Uh/Kmu+7v7x+slhglxAnqh6Nh8g5nChNxJz+HcRI0o8G/iRrtxR3KuJaMc13Fd+RxnQNuWVhZqEc/CgKsL4bqEu9XSzqAdv53sP09VI9Po3hEJtiOPHfYLInZ+7KH4P62bcZDcvPbVQAAFugzDIdsrYNwfjOw==", 1);
    // The key is a string resource joined with the logged-in uin, so uin 10001 gets its own entry
    // and two accounts on one device don't share the value.
    QZoneHelper.LocalConfig.putBoolean(this.activity.getString(2131563408) + LoginData.getInstance().getUin(), isChecked);
  }
}
