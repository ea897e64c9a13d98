/*
 * Dialog button listener whose onClick performs no action, leaving any response to the dialog
 * itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.ChatSettingActivity;

public class NoopDialogListener
  implements DialogInterface.OnClickListener
{
  final ChatSettingActivity activity;
  
  public NoopDialogListener(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
