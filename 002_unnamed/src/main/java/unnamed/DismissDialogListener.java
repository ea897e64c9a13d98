package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.activity.ChatSettingActivity;

import mqq.app.MobileQQ;

/**
 * Dialog button that dismisses the activity's dialog when it exists and is showing. Made without
 * an activity, its only action is to close the dialog it belongs to.
 */
public class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final ChatSettingActivity activity;
  
  public DismissDialogListener()
  {
    activity = null;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
  
  public DismissDialogListener(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (activity == null) {
      dialog.dismiss();
      return;
    }
    if ((ChatSettingActivity.getDialog(activity) != null) && (ChatSettingActivity.getDialog(activity).isShowing())) {
      ChatSettingActivity.getDialog(activity).dismiss();
    }
  }
}
