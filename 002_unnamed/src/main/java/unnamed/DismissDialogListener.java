package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.ChatSettingActivity;

/**
 * Dialog button that dismisses the activity's dialog when it exists and is showing.
 */
public class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final ChatSettingActivity activity;
  
  public DismissDialogListener(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if ((ChatSettingActivity.getDialog(activity) != null) && (ChatSettingActivity.getDialog(activity).isShowing())) {
      ChatSettingActivity.getDialog(activity).dismiss();
    }
  }
}
