/*
 * Click handler that resets the chat background for the activity's peer, confirms with a toast,
 * and changes a label in the activity's root view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.activity.aio.ChatBackground;
import com.tencent.mobileqq.widget.QQToast;

public class ChatBackgroundResetListener
  implements View.OnClickListener
{
  final ChatSettingActivity activity;
  
  public ChatBackgroundResetListener(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  @Override
  public void onClick(View view)
  {
    // The literal string "null" is passed as the background value, not a Java null, together with
    // the current account and the peer uin.
    ChatBackground.setBackground(activity, activity.app.getAccount(), ChatSettingActivity.getUin(activity), "null");
    QQToast.makeText(activity, 2131367507, 0).show();
    ((TextView)ChatSettingActivity.getRootView(activity).findViewById(2131297125)).setText(2131370015);
  }
}
