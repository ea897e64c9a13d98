/*
 * Starts the app's separate image service process by appending ":imageservice" to the package
 * name, giving for example pkg:imageservice, and passing it to SystemTools.startProcess.
 */
package unnamed;

import com.syteria.util.SystemTools;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ImageServiceProcessStarter
  implements Runnable
{
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZViBck4BqvdrkSjf7zDqXwpR6TK8DNlvXU+Y13pLTt0JpPWu0rQ7bhX7DtXx4amseTkqkn3tEWn7NSoKLLa7TMSFKAb72RP7bjbUGrO/b/ohon+QB9txwi3SBiUoSScyo1sxRscquykUN", 0);
    String str = BaseApplicationImpl.getContext().getPackageName();
    // The process name must match this exact suffix for the right process to start.
    SystemTools.startProcess(BaseApplicationImpl.getContext(), str + ":imageservice");
  }
}
