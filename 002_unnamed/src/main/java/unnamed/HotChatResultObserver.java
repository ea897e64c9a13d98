/*
 * Handles a hot-chat request result by showing its message in the loading dialog, locking the
 * dialog against cancel, and scheduling a follow-up 1500 ms later. On success it schedules
 * FinishActivityRunnable, which closes the screen with a result. On failure it schedules
 * DismissDialogRunnable, which only closes the dialog.
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingForHotChat;
import com.tencent.mobileqq.app.HotChatObserver;

public class HotChatResultObserver
  extends HotChatObserver
{
  final ChatSettingForHotChat chat;
  
  public HotChatResultObserver(ChatSettingForHotChat paramChatSettingForHotChat)
  {
    chat = paramChatSettingForHotChat;
  }
  
  public void onHotChatResult(String paramString1, boolean paramBoolean, String paramString2)
  {
    // The observer removes itself before it acts on the result.
    chat.removeObserver(this);
    if (paramBoolean)
    {
      // Nothing is scheduled when the dialog is null, hidden, or the activity is finishing.
      if ((chat.loadingDialog != null) && (chat.loadingDialog.isShowing()) && (!chat.isFinishing()))
      {
        chat.loadingDialog.setText(paramString2);
        chat.loadingDialog.setIcon(2130838252);
        chat.loadingDialog.setCancelable(false);
        chat.handler.postDelayed(new FinishActivityRunnable(this), 1500L);
      }
    }
    else if ((chat.loadingDialog != null) && (chat.loadingDialog.isShowing()) && (!chat.isFinishing()))
    {
      chat.loadingDialog.setText(paramString2);
      chat.loadingDialog.setIcon(2130838242);
      chat.loadingDialog.setCancelable(false);
      chat.handler.postDelayed(new DismissDialogRunnable(this), 1500L);
    }
  }
}
