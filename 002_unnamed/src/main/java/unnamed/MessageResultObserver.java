/*
 * Handles server results for clearing or setting a message shield on the settings activity. Each
 * callback acts only while the activity is marked as processing. It first clears that mark and
 * stops loading. On success it sets the shield state off or on when the uin matches the peer, then
 * refreshes the screen. On failure it shows a toast.
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.app.MessageObserver;

public class MessageResultObserver
  extends MessageObserver
{
  final ChatSettingActivity activity;
  
  public MessageResultObserver(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  protected void onShieldClearResult(boolean paramBoolean, String paramString)
  {
    // Results that arrive when no request is pending are dropped.
    if (ChatSettingActivity.isProcessing(activity))
    {
      ChatSettingActivity.setProcessing(activity, false);
      ChatSettingActivity.stopLoading(activity);
      if (paramBoolean)
      {
        // A success for another uin still refreshes the screen but leaves the shield state
        // unchanged.
        if ((paramString != null) && (paramString.equals(ChatSettingActivity.getPeerUin(activity)))) {
          ChatSettingActivity.setShieldState(activity, false);
        }
        ChatSettingActivity.refreshUi(activity);
      }
      else
      {
        ChatSettingActivity.showToast(activity, 2131367037, 1);
      }
    }
  }
  
  /**
   * Mirrors onShieldClearResult, except that a matching uin turns the shield state on.
   */
  protected void onShieldSetResult(boolean paramBoolean, String paramString)
  {
    if (ChatSettingActivity.isProcessing(activity))
    {
      ChatSettingActivity.setProcessing(activity, false);
      ChatSettingActivity.stopLoading(activity);
      if (paramBoolean)
      {
        if ((paramString != null) && (paramString.equals(ChatSettingActivity.getPeerUin(activity)))) {
          ChatSettingActivity.setShieldState(activity, true);
        }
        ChatSettingActivity.refreshUi(activity);
      }
      else
      {
        ChatSettingActivity.showToast(activity, 2131367037, 1);
      }
    }
  }
}
