/*
 * Task that asks the utility layer to update chat info for the activity's uin, remark and chat
 * type. It passes the title bar height, the activity's handler, and the values 500 and "0".
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.utils.QQUtils;

public class ChatSettingRefreshRunnable
  implements Runnable
{
  final ChatSettingActivity activity;
  
  public ChatSettingRefreshRunnable(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  @Override
  public void run()
  {
    QQUtils.updateChatInfo(activity.app, ChatSettingActivity.getUin(activity), ChatSettingActivity.getRemark(activity), activity.getTitleBarHeight(), activity.handler, 500, "0", ChatSettingActivity.getChatType(activity));
  }
}
