package unnamed;

import com.syteria.common.event.EventCenter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Runnable that posts a "Personalize" event with code 5 and no payload to the shared EventCenter.
 */
public final class PersonalizeEventTask
  implements Runnable
{
  public PersonalizeEventTask()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    EventCenter.getInstance().post("Personalize", 5, null);
  }
}
