/*
 * Observer for special-care sound events. onSpecialSoundEvent only unboxes a non-null event as an
 * Integer and changes nothing on the activity; a non-Integer event throws ClassCastException.
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.app.QvipSpecialCareObserver;

public class SpecialCareObserver
  extends QvipSpecialCareObserver
{
  final ChatSettingActivity activity;
  
  public SpecialCareObserver(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  public void onSpecialSoundEvent(Object event)
  {
    if (event != null) {
      ((Integer)event).intValue();
    }
  }
}
