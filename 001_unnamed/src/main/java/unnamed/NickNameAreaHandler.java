/*
 * Handler that runs a NickNameArea's idle-state work when it receives message code 1. It holds the
 * area only through a weak reference, so queued messages do not keep the area alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.NickNameArea;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class NickNameAreaHandler extends Handler
{

      public NickNameAreaHandler(Looper looperobj, NickNameArea nicknameareaobj)
      {
            super(looperobj);
            // Class reference used by the dalvik verification hack.
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                  MobileQQ.class.getName();
            areaRef = null;
            areaRef = new WeakReference(nicknameareaobj);
      }

      /**
       * Without a looper argument, the Handler superclass binds to the calling thread's looper, so
       * this constructor must run on a thread that has one.
       */
      public NickNameAreaHandler(NickNameArea nicknameareaobj)
      {
            areaRef = null;
            areaRef = new WeakReference(nicknameareaobj);
      }

      @Override
      public void handleMessage(Message message)
      {
            NickNameArea nicknamearea;
            int i;
            // Messages are dropped while FeedEnv is not ready or once the area has been
            // garbage-collected, so a message that arrives after the area is gone does nothing.
            if(FeedEnv.isReady() && areaRef != null && message != null)
            {
                  nicknamearea = (NickNameArea)areaRef.get();
                  if(nicknamearea != null)
                  {
                        i = message.what;
                        switch(i)
                        {
                              default:
                                    break;

                              case 1:
                                    NickNameArea.accessOnStateIdle(nicknamearea);
                                    break;
                        }
                  }
            }
      }

      WeakReference areaRef;
}
