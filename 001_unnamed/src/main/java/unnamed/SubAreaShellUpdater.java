/*
 * Runnable wrapper that calls update on one SubAreaShell when run, so the shell's update can be
 * posted and performed later on whichever thread runs it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubAreaShell;

import mqq.app.MobileQQ;

public class SubAreaShellUpdater
        implements Runnable
{


      public SubAreaShellUpdater(SubAreaShell subareashellobj)
      {
            shell = subareashellobj;
            // Class reference used by the dalvik verification hack.
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                  MobileQQ.class.getName();
      }

      @Override
      public void run()
      {
            shell.update();
      }

      final SubAreaShell shell;
}
