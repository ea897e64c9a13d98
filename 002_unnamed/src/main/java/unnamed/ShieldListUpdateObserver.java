/*
 * Updates the settings activity's shield state when the shield list changes or finishes loading.
 * Both callbacks act only while a request is marked as processing, and they clear that mark and
 * stop loading. On success they read the peer's shield state from the shield manager and refresh
 * the screen. Only a failed change shows a toast; a failed load ends quietly.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.app.ShieldListObserver;
import com.tencent.mobileqq.managers.ShieldMsgManger;

import java.util.List;

public class ShieldListUpdateObserver
  extends ShieldListObserver
{
  final ChatSettingActivity activity;
  
  public ShieldListUpdateObserver(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  protected void onShieldListChanged(boolean paramBoolean, List paramList)
  {
    // Late or unrequested results are ignored, because the processing mark is already off.
    if (ChatSettingActivity.isProcessing(activity))
    {
      ChatSettingActivity.setProcessing(activity, false);
      ChatSettingActivity.stopLoading(activity);
      if (paramBoolean)
      {
        ShieldMsgManger localShieldMsgManger = (ShieldMsgManger)activity.app.getManager(15);
        // The state comes from the manager's isShielded for the peer, not from the list argument.
        // A null manager or an empty peer uin keeps the old state.
        if ((localShieldMsgManger != null) && (!TextUtils.isEmpty(ChatSettingActivity.getPeerUin(activity)))) {
          ChatSettingActivity.setShieldState(activity, localShieldMsgManger.isShielded(ChatSettingActivity.getPeerUin(activity)));
        }
        ChatSettingActivity.refreshUi(activity);
      }
      else
      {
        ChatSettingActivity.showToast(activity, 2131367038, 1);
      }
    }
  }
  
  protected void onShieldListLoaded(boolean paramBoolean, List paramList)
  {
    if (ChatSettingActivity.isProcessing(activity))
    {
      ChatSettingActivity.setProcessing(activity, false);
      ChatSettingActivity.stopLoading(activity);
      if (paramBoolean)
      {
        // The load path reads the state the same way as onShieldListChanged.
        ShieldMsgManger localShieldMsgManger = (ShieldMsgManger)activity.app.getManager(15);
        if ((localShieldMsgManger != null) && (!TextUtils.isEmpty(ChatSettingActivity.getPeerUin(activity)))) {
          ChatSettingActivity.setShieldState(activity, localShieldMsgManger.isShielded(ChatSettingActivity.getPeerUin(activity)));
        }
        ChatSettingActivity.refreshUi(activity);
      }
    }
  }
}
