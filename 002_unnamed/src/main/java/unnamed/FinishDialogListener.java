/*
 * Dialog button that finishes the settings activity and then dismisses its dialog if it is
 * showing.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.ChatSettingActivity;

public class FinishDialogListener
  implements DialogInterface.OnClickListener
{
  final ChatSettingActivity activity;
  
  public FinishDialogListener(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // finish() only requests that the activity close, so the dialog is still reachable and is
    // dismissed right after.
    activity.finish();
    if ((ChatSettingActivity.getDialog(activity) != null) && (ChatSettingActivity.getDialog(activity).isShowing())) {
      ChatSettingActivity.getDialog(activity).dismiss();
    }
  }
}
