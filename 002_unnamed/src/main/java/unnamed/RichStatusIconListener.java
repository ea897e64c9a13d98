/*
 * Re-applies the friend's rich status once its icon bitmap arrives. The update runs only when
 * friend data and a status icon both exist, the loaded icon id matches the status icon, a bitmap
 * came back, and the second argument equals 200.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.richstatus.IIconListener;

public class RichStatusIconListener
  implements IIconListener
{
  final ChatSettingActivity activity;
  
  public RichStatusIconListener(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  public void onIconLoaded(int paramInt1, int paramInt2, Bitmap paramBitmap)
  {
    if ((activity.friendData != null) && (activity.statusIcon != null) && (activity.statusIcon.iconId == paramInt1) && (paramBitmap != null) && (paramInt2 == 200)) {
      ChatSettingActivity.applyRichStatus(activity, activity.statusIcon, activity.friendData);
    }
  }
}
