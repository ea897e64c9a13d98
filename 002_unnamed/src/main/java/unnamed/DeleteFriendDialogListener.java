/*
 * Dialog button that deletes the friend with the stored uin, but only when the network is
 * available. After the delete request it sends code 16711681 with the uin to the chat screen's
 * handler if one is registered. It then reports a click statistic and finishes the settings
 * activity. Without a network it only shows a toast and the screen stays open.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.tencent.mobileqq.activity.ChatActivity;
import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.BaseApplication;

public class DeleteFriendDialogListener
  implements DialogInterface.OnClickListener
{
  final ChatSettingActivity activity;
  final String uin;
  
  public DeleteFriendDialogListener(ChatSettingActivity paramChatSettingActivity, String paramString)
  {
    activity = paramChatSettingActivity;
    uin = paramString;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (NetworkUtil.isNetworkAvailable(BaseApplication.getContext()))
    {
      ((FriendListHandler)activity.app.getBusinessHandler(1)).deleteFriend(uin, (byte)2);
      // The chat screen's handler can be null, in which case the notice is skipped while the rest
      // of the deletion goes on.
      Handler localHandler = activity.app.getHandler(ChatActivity.class);
      if (localHandler != null) {
        localHandler.sendMessage(localHandler.obtainMessage(16711681, uin));
      }
      ReportController.reportClickEvent(activity.app, "CliOper", "", "", "AIO", "AIO_delete_frd", 0, 0, "", "", "", "");
      activity.finish();
    }
    else
    {
      ChatSettingActivity.showToast(activity, 2131365990, 1);
    }
  }
}
