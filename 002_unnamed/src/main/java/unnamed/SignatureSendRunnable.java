package unnamed;

import android.os.Message;

import com.tencent.mobileqq.activity.ChatSettingActivity;

public class SignatureSendRunnable
  implements Runnable
{
  final ChatSettingActivity activity;
  final StringBuilder builder;
  
  public SignatureSendRunnable(ChatSettingActivity paramChatSettingActivity, StringBuilder paramStringBuilder)
  {
    activity = paramChatSettingActivity;
    builder = paramStringBuilder;
  }
  
  @Override
  public void run()
  {
    String localObject = null;
    // A null or empty builder gives a null message payload.
    if ((builder != null) && (builder.length() > 0)) {
      localObject = builder.toString();
    }
    // Message 18 is posted only when sendSignature returns a positive count.
    if (ChatSettingActivity.sendSignature(activity, ChatSettingActivity.getUin(activity), ChatSettingActivity.getChatType(activity), builder) > 0)
    {
      Message localMessage = activity.handler.obtainMessage();
      localMessage.what = 18;
      localMessage.obj = localObject;
      localMessage.sendToTarget();
    }
  }
}
