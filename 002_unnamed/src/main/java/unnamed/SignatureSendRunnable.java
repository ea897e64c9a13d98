/*
 * Background task that sends the signature in the builder for the activity's uin and chat type.
 * When the send returns a positive count, it posts message 18 with the text to the activity's
 * handler.
 */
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
    String signature = null;
    // A null or empty builder leaves the posted text null.
    if ((builder != null) && (builder.length() > 0)) {
      signature = builder.toString();
    }
    // The builder itself, not the extracted string, is what gets sent.
    if (ChatSettingActivity.sendSignature(activity, ChatSettingActivity.getUin(activity), ChatSettingActivity.getChatType(activity), builder) > 0)
    {
      Message msg = activity.handler.obtainMessage();
      msg.what = 18;
      msg.obj = signature;
      msg.sendToTarget();
    }
  }
}
