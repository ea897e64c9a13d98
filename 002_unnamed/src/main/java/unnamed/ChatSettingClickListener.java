/*
 * Click handler that passes every click to the activity's item-click handling, without looking at
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.ChatSettingActivity;

public class ChatSettingClickListener
  implements View.OnClickListener
{
  final ChatSettingActivity activity;
  
  public ChatSettingClickListener(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    ChatSettingActivity.handleItemClick(activity);
  }
}
