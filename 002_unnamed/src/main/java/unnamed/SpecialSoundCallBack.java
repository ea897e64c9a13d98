/*
 * Shows the chosen special-care sound name on the settings item once the sound config has loaded.
 * On success the name comes from the sound manager for the uin's configured sound. On failure the
 * item text is cleared and a line is logged at color level.
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.activity.specialcare.QvipSpecialCareManager;
import com.tencent.mobileqq.activity.specialcare.QvipSpecialSoundManager;
import com.tencent.qphone.base.util.QLog;

public class SpecialSoundCallBack
  implements QvipSpecialSoundManager.CallBack
{
  final ChatSettingActivity activity;
  
  public SpecialSoundCallBack(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  public void onSpecialSoundLoaded(boolean paramBoolean)
  {
    // Exceptions are printed and swallowed, so a failed lookup leaves the item text as it was.
    try
    {
      if (paramBoolean)
      {
        String str = activity.specialSoundManager.getSoundConfigName(QvipSpecialCareManager.getSoundConfig(ChatSettingActivity.getUin(activity), activity.app));
        ChatSettingActivity.getSpecialSoundItem(activity).setRightText(str);
      }
      else
      {
        if (QLog.isColorLevel()) {
          QLog.i(ChatSettingActivity.getTag(activity), 2, "loadSpecialSoundConfig fail.");
        }
        ChatSettingActivity.getSpecialSoundItem(activity).setRightText("");
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return;
    }
    finally
    {
      // The finally block runs on every path, including after an exception, so the loading
      // indicator is always dismissed.
      ChatSettingActivity.dismissLoading(activity);
    }
  }
}
