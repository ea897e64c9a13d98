/*
 * Handler bound to the hot-chat settings activity that ignores every message delivered to it.
 * Runnables posted to it still run, because they bypass handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.activity.ChatSettingForHotChat;

public class HotChatSettingHandler
  extends Handler
{
  final ChatSettingForHotChat chat;
  
  public HotChatSettingHandler(ChatSettingForHotChat paramChatSettingForHotChat)
  {
    chat = paramChatSettingForHotChat;
  }
  
  @Override
  public void handleMessage(Message msg) {}
}
